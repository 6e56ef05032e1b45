/*
 * Injects SharedPreferences into ActivityMotivoCorrecaoPlaca at two levels. It sets the field
 * BaseActivity declares through BaseActivity's injector, then the subclass's own field of the same
 * name. The provider is asked once for each assignment, so the two fields hold one object only if
 * the provider returns the same one.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMotivoCorrecaoPlaca_MembersInjector implements MembersInjector<ActivityMotivoCorrecaoPlaca> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityMotivoCorrecaoPlaca_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityMotivoCorrecaoPlaca> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityMotivoCorrecaoPlaca_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityMotivoCorrecaoPlaca instance) {
    // Base-class field first, then the subclass field; the subclass reads its own field in
    // onCreate.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityMotivoCorrecaoPlaca instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
