/*
 * Injects both sharedPreferences fields of ActivityConfiguracoes: the one inherited from
 * BaseActivity, through BaseActivity_MembersInjector's static setter, and the one this class
 * declares, which hides it.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityConfiguracoes_MembersInjector implements MembersInjector<ActivityConfiguracoes> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityConfiguracoes_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityConfiguracoes> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityConfiguracoes_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityConfiguracoes instance) {
    // Each field gets its own provider.get() call, so whether both hold the same instance depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityConfiguracoes instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
