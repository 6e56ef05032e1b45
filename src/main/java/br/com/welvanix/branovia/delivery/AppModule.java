/*
 * Holds the ApplicationContext passed in by ApplicationContext.onCreate and turns it into the
 * default SharedPreferences; the @Singleton scope makes the component call providePreferences once
 * and hand that object to every injected class.
 */
package br.com.welvanix.branovia.delivery;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The one binding of AppComponent: the app's default SharedPreferences.
 */
@Module
public class AppModule {
    private final ApplicationContext application;

    public AppModule(ApplicationContext application) {
        this.application = application;
    }

    @Provides
    @Singleton
    SharedPreferences providePreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
