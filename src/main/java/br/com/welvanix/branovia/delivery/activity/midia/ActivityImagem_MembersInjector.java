/*
 * Dagger members injector that writes the provided SharedPreferences into ActivityImagem.
 */
package br.com.welvanix.branovia.delivery.activity.midia;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityImagem_MembersInjector implements MembersInjector<ActivityImagem> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityImagem> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityImagem_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityImagem instance) {
    // Only the activity's own field is set here, since ActivityImagem extends AppCompatActivity
    // and not BaseActivity.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ActivityImagem instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
