/*
 * Supplies FragmentVideos' injected preferences. Each injectMembers call takes one
 * SharedPreferences from the provider and assigns it to the fragment's public field. The fragment
 * triggers this from onCreateView through the application component.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideos_MembersInjector implements MembersInjector<FragmentVideos>{
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentVideos_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentVideos> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentVideos_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentVideos instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so an existing SharedPreferences can be assigned without going through a provider.
   */
  public static void injectSharedPreferences(FragmentVideos instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
