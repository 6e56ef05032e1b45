/*
 * Fills both the SharedPreferences field declared in BaseActivity and this activity's own field
 * whenever injectMembers runs.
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
public final class ActivityListaBlacklist_MembersInjector implements MembersInjector<ActivityListaBlacklist> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaBlacklist_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaBlacklist> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaBlacklist_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaBlacklist instance) {
    // The base-class field is set first, then the subclass field. The provider is asked separately
    // for each, so whether both receive the same object depends on the provider.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Static setter for the subclass field only; the BaseActivity field is set through
  // BaseActivity_MembersInjector.
  public static void injectSharedPreferences(ActivityListaBlacklist instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
