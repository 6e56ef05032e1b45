/*
 * Injects SharedPreferences into ActivityNovaVistoria twice. It sets the field BaseActivity
 * declares through BaseActivity's injector, then the subclass's own field. The provider is asked
 * separately for each assignment, so whether both fields share one object depends on the provider.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityNovaVistoria_MembersInjector implements MembersInjector<ActivityNovaVistoria> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityNovaVistoria_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityNovaVistoria> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityNovaVistoria_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityNovaVistoria instance) {
    // The base-class field is set before the subclass field, each with its own provider call.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityNovaVistoria instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
