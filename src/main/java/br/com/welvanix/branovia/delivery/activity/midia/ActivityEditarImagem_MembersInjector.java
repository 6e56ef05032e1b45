/*
 * Dagger members injector for ActivityEditarImagem that writes SharedPreferences from its Provider
 * into the activity and into the BaseActivity field.
 */
package br.com.welvanix.branovia.delivery.activity.midia;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityEditarImagem_MembersInjector implements MembersInjector<ActivityEditarImagem> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityEditarImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityEditarImagem> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityEditarImagem_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityEditarImagem instance) {
    // get() is called once for each field, so whether both fields hold the same instance depends
    // on how the provider is scoped.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityEditarImagem instance,
      SharedPreferences sharedPreferences) {
    // Works because the field is package-private and this class sits in the same package.
    instance.sharedPreferences = sharedPreferences;
  }
}
