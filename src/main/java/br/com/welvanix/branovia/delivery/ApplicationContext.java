/*
 * When registered as the app's Application, onCreate runs once per process before activities,
 * services and receivers start, and sets up the shared state: the static component that
 * getComponent returns, null before onCreate, and the greenDAO session on the database file
 * branovia-db, reached through getDaoSession.
 */
package br.com.welvanix.branovia.delivery;

import android.app.Application;

import br.com.welvanix.branovia.delivery.db.DaoMaster;
import br.com.welvanix.branovia.delivery.db.DaoSession;

/**
 * The app's Application: builds the Dagger component and opens the greenDAO database once.
 */
public class ApplicationContext extends Application {
    private static AppComponent component;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "branovia-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static AppComponent getComponent() {
        return component;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
