/*
 * A Dagger members injector for ActivityListaPatios. injectMembers first fills BaseActivity's
 * sharedPreferences field and then the subclass's own field.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityListaPatios_MembersInjector implements MembersInjector<ActivityListaPatios> {
  // Source of the preferences instance handed to the activity.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaPatios_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaPatios> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaPatios_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaPatios instance) {
    // Each field gets its own provider call. They match only if the provider returns the same
    // instance twice.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaPatios instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment, which depends on the activity's field being public.
    instance.sharedPreferences = sharedPreferences;
  }
}
