/*
 * Fills ActivityLogin's injected SharedPreferences field. The provider given at creation is asked
 * for a value on every injectMembers call, and the result is assigned straight to the field, which
 * is package-visible so this class can write it.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLogin_MembersInjector implements MembersInjector<ActivityLogin> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityLogin_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityLogin> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityLogin_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityLogin instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector; whatever value is passed, null
   * included, is stored as given.
   */
  public static void injectSharedPreferences(ActivityLogin instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
