/*
 * Supplies FragmentLocalizacao's injected preferences. Each injectMembers call takes a
 * SharedPreferences from the provider and assigns it directly to the fragment's field, so that
 * field must stay visible within the package rather than private.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLocalizacao_MembersInjector implements MembersInjector<FragmentLocalizacao>{
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentLocalizacao_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentLocalizacao> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentLocalizacao_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentLocalizacao instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so callers that already hold a SharedPreferences can assign it without a provider.
   */
  public static void injectSharedPreferences(FragmentLocalizacao instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
