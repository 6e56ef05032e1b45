/*
 * A Dagger members injector that puts the provided SharedPreferences into ActivityListaModalidade.
 * injectMembers fills the field declared by BaseActivity first and then the subclass's own field
 * of the same name.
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
public final class ActivityListaModalidade_MembersInjector implements MembersInjector<ActivityListaModalidade> {
  // Supplies the preferences each time injection runs.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaModalidade_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaModalidade> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaModalidade_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaModalidade instance) {
    // The base field and the subclass field each get their own provider call. They hold one shared
    // instance only if the provider returns the same object both times.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityListaModalidade instance,
      SharedPreferences sharedPreferences) {
    // Plain field assignment, which is why the activity's field is public.
    instance.sharedPreferences = sharedPreferences;
  }
}
