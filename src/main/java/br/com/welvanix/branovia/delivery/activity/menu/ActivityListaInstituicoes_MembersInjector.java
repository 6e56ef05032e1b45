/*
 * Dagger members injector for ActivityListaInstituicoes. The activity declares no
 * sharedPreferences field of its own, so injectMembers only fills the one inherited from
 * BaseActivity, with a single provider get().
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListaInstituicoes_MembersInjector implements MembersInjector<ActivityListaInstituicoes> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityListaInstituicoes_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityListaInstituicoes> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityListaInstituicoes_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityListaInstituicoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }
}
