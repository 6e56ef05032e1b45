/*
 * Fills the SharedPreferences fields of an ActivityVideoSP from a provider. It is used through
 * create and injectMembers, and the static injectSharedPreferences sets the subclass field alone.
 */
package br.com.welvanix.branovia.delivery.samsung.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityVideoSP_MembersInjector implements MembersInjector<ActivityVideoSP> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ActivityVideoSP_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(ActivityVideoSP instance) {
        // The provider is asked twice. ActivityVideoSP declares its own public sharedPreferences
        // field, so setting only the base activity's field would leave the field read in onCreate
        // null.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static MembersInjector<ActivityVideoSP> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ActivityVideoSP_MembersInjector(sharedPreferencesProvider);
    }

    public static void injectSharedPreferences(ActivityVideoSP instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
