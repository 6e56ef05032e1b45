/*
 * Supplies the SharedPreferences field of ActivityListaVistorias from a Provider when the
 * component injects the activity.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaVistorias_MembersInjector implements MembersInjector<ActivityListaVistorias> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaVistorias_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaVistorias> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaVistorias_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaVistorias instance) {
    // BaseActivity's field is set first and this class's field second, each with its own provider
    // get() call.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes the package-private field directly, which needs the field to stay visible in this
   * package.
   */
  public static void injectSharedPreferences(ActivityListaVistorias instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
