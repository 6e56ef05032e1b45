/*
 * Fills FragmentGerais's sharedPreferences field from a Provider whenever injectMembers runs, by
 * writing the public field directly.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentGerais_MembersInjector implements MembersInjector<FragmentGerais> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentGerais_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentGerais> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentGerais_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentGerais instance) {
    // Asks the provider for a value on each injection and passes it to the static setter.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Static, so the field can be set without an injector instance; this only works because the
  // field is visible from this class.
  public static void injectSharedPreferences(FragmentGerais instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
