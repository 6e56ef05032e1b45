/*
 * Implements Dagger's MembersInjector for AtualizarTask. injectMembers pulls a value from the
 * SharedPreferences provider on each call and passes it to the static injectSharedPreferences.
 * That method writes straight into the task's public field, which is why the field cannot be
 * private.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtualizarTask_MembersInjector
    implements MembersInjector<AtualizarTask> {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AtualizarTask_MembersInjector(
        Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<AtualizarTask> create(
        Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AtualizarTask_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(AtualizarTask instance) {
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(AtualizarTask instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
