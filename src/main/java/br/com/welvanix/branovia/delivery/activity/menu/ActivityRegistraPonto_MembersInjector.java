/*
 * Fills ActivityRegistraPonto's SharedPreferences dependency from a Provider. injectMembers first
 * sets the field inherited from BaseActivity through its own injector, then the activity's field
 * through the static setter below. The provider is called once per field, so the two fields share
 * an instance only if the provider returns one.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityRegistraPonto_MembersInjector implements MembersInjector<ActivityRegistraPonto> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityRegistraPonto_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityRegistraPonto> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityRegistraPonto_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityRegistraPonto instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityRegistraPonto instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
