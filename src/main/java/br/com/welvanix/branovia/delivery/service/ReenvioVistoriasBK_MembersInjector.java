/*
 * Dagger members injector that fills the sharedPreferences field of a ReenvioVistoriasBK from a
 * Provider; injectMembers asks the provider for a value on each call and hands it to the static
 * injectSharedPreferences, which writes the field directly and so needs it non-private.
 */
package br.com.welvanix.branovia.delivery.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReenvioVistoriasBK_MembersInjector implements MembersInjector<ReenvioVistoriasBK> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReenvioVistoriasBK_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ReenvioVistoriasBK> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReenvioVistoriasBK_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ReenvioVistoriasBK instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      ReenvioVistoriasBK instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
