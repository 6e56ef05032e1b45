/*
 * Dagger MembersInjector for SessionHelper. Each injectMembers call takes one SharedPreferences
 * from the provider and writes it straight into the package-private field, which is why this class
 * shares the package. create and the constructor only keep the provider.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionHelper_MembersInjector implements MembersInjector<SessionHelper>
{
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SessionHelper_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider)
    {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<SessionHelper> create(Provider<SharedPreferences> sharedPreferencesProvider)
    {
        return new SessionHelper_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(SessionHelper instance)
    {
        // get() is called once per injection. Whether instances are shared depends on how the
        // provider is bound.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(SessionHelper instance, SharedPreferences sharedPreferences)
    {
        instance.sharedPreferences = sharedPreferences;
    }
}
