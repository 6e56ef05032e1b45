/*
 * Dagger members injector for ReenvioVistorias: injectMembers takes a SharedPreferences from the
 * provider on every call and passes it to the static injectSharedPreferences, which assigns the
 * service's public field directly; the service calls this through its component in onCreate.
 */
package br.com.welvanix.branovia.delivery.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReenvioVistorias_MembersInjector implements MembersInjector<ReenvioVistorias> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReenvioVistorias_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ReenvioVistorias> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReenvioVistorias_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ReenvioVistorias instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      ReenvioVistorias instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
