/*
 * Links AppModule to the generated component: get() forwards to the static providePreferences,
 * which calls the module and passes the result through Preconditions.checkNotNullFromProvides, so
 * a null from the module raises an exception instead of reaching an injected field. Each get()
 * calls the module again; one shared instance comes from the DoubleCheck wrapper.
 */
package br.com.welvanix.branovia.delivery;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.providePreferences(), in the form Dagger generates; DaggerAppComponent wraps
 * it in DoubleCheck.
 */
public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public AppModule_ProvidePreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module);
    }

    public static AppModule_ProvidePreferencesFactory create(AppModule module) {
        return new AppModule_ProvidePreferencesFactory(module);
    }

    public static SharedPreferences providePreferences(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePreferences());
    }
}
