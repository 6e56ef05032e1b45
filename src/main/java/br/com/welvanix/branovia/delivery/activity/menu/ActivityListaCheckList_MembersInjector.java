/*
 * Dagger members injector for ActivityListaCheckList. injectMembers first fills the
 * sharedPreferences field inherited from BaseActivity, then the activity's own field of the same
 * name, which hides the inherited one.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaCheckList_MembersInjector implements MembersInjector<ActivityListaCheckList> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaCheckList_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaCheckList> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaCheckList_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaCheckList instance) {
    // get() is called once per field, so whether both fields hold the same instance depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaCheckList instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
