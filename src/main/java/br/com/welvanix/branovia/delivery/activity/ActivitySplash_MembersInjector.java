/*
 * Fills ActivitySplash's injected SharedPreferences field. The provider given at creation is asked
 * for a value on each injectMembers call, and that value is assigned directly to the
 * package-visible field.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySplash_MembersInjector implements MembersInjector<ActivitySplash> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivitySplash_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivitySplash> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivitySplash_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivitySplash instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the given value is stored
   * unchanged.
   */
  public static void injectSharedPreferences(ActivitySplash instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
