/*
 * Supplies the activity's SharedPreferences dependency, setting the field declared in BaseActivity
 * and the field declared in ActivityTabsVistoria. injectMembers calls the provider's get() once
 * for each field. ActivityTabsVistoria reads its own field right after it calls inject.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTabsVistoria_MembersInjector implements MembersInjector<ActivityTabsVistoria> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityTabsVistoria_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityTabsVistoria> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityTabsVistoria_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityTabsVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityTabsVistoria instance,
      SharedPreferences sharedPreferences) {
    // The field is written directly, so it has to stay public and non-final.
    instance.sharedPreferences = sharedPreferences;
  }
}
