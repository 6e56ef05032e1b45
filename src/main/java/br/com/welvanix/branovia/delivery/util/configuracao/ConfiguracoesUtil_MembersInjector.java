/*
 * Dagger members injector that fills the sharedPreferences field of an already built
 * ConfiguracoesUtil. create wraps a Provider, and each injectMembers call asks that provider for a
 * value. It then hands the value to the static injectSharedPreferences, which only assigns the
 * field, so the field stays unset until injection has run.
 */
package br.com.welvanix.branovia.delivery.util.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfiguracoesUtil_MembersInjector
    implements MembersInjector<ConfiguracoesUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConfiguracoesUtil_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ConfiguracoesUtil> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConfiguracoesUtil_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfiguracoesUtil instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ConfiguracoesUtil instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
