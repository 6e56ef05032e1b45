/*
 * Puts a SharedPreferences instance into the sharedPreferences field of FragmentFinalizarVistoria.
 * The provider is stored at construction. Each injectMembers call asks it for a value and passes
 * that value to the static injectSharedPreferences, which can also be called directly for any
 * instance.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFinalizarVistoria_MembersInjector implements MembersInjector<FragmentFinalizarVistoria> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FragmentFinalizarVistoria_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<FragmentFinalizarVistoria> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FragmentFinalizarVistoria_MembersInjector(sharedPreferencesProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(FragmentFinalizarVistoria instance) {
        // Calls get() on every injection, so whether fragments share one SharedPreferences depends
        // on the provider.
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(FragmentFinalizarVistoria instance, SharedPreferences prefs) {
        instance.sharedPreferences = prefs;
    }
}
