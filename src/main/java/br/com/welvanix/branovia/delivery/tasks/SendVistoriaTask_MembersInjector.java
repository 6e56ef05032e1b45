/*
 * Dagger MembersInjector for the task. Each injectMembers call takes a value from the provider and
 * assigns it to the public sharedPreferences field.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVistoriaTask_MembersInjector
        implements MembersInjector<SendVistoriaTask> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SendVistoriaTask_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<SendVistoriaTask> create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SendVistoriaTask_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(SendVistoriaTask instance) {
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Assigns the field directly, so the field must not be private or final.
     */
    public static void injectSharedPreferences(
            SendVistoriaTask instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

}
