/*
 * Sets FragmentDadosDispositivo's sharedPreferences field. The provider given to create or the
 * constructor is asked for one instance on each injectMembers call, and the static setter writes
 * it into the field, which is package-visible for this reason.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentDadosDispositivo_MembersInjector implements MembersInjector<FragmentDadosDispositivo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentDadosDispositivo_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentDadosDispositivo> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentDadosDispositivo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentDadosDispositivo instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentDadosDispositivo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
