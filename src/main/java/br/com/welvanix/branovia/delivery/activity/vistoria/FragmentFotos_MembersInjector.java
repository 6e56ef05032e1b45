/*
 * Sets the sharedPreferences field of a FragmentFotos from a Provider. injectMembers fetches one
 * value per call and passes it to injectSharedPreferences, which writes the public field directly.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFotos_MembersInjector implements MembersInjector<FragmentFotos> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentFotos_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentFotos> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentFotos_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentFotos instance) {
    // Each injection calls get() once, and whether it returns the same instance every time depends
    // on how the provider is bound.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentFotos instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
