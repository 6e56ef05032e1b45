/*
 * Dagger MembersInjector for SharedUtil. The constructor and create only keep the provider.
 * injectMembers asks it for a SharedPreferences on each call and assigns it through the static
 * helper, which any caller can also use directly.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedUtil_MembersInjector implements MembersInjector<SharedUtil>
{
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SharedUtil_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider)
    {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<SharedUtil> create(Provider<SharedPreferences> sharedPreferencesProvider)
    {
        return new SharedUtil_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(SharedUtil instance)
    {
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(SharedUtil instance, SharedPreferences sharedPreferences)
    {
        instance.sharedPreferences = sharedPreferences;
    }
}
