/*
 * Implements Dagger's MembersInjector for ModoContinuoTask. injectMembers takes one
 * SharedPreferences from the provider per call and passes it to the static
 * injectSharedPreferences, which assigns the task's public field directly. create builds an
 * injector around a given provider.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModoContinuoTask_MembersInjector
    implements MembersInjector<ModoContinuoTask> {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ModoContinuoTask_MembersInjector(
        Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<ModoContinuoTask> create(
        Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ModoContinuoTask_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(ModoContinuoTask instance) {
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(ModoContinuoTask instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
