/*
 * Serves as the common parent for the app's screens. On creation it injects the shared preferences
 * and tags the analytics user with the login, device code and endpoint. Unless the auto-login
 * string resource is "true", it then runs a chain of device and session checks. The first check
 * that matches either shows an inactive-device dialog or sends the user to the login screen in a
 * fresh task. Subclasses must call super.onCreate so that the sharedPreferences field is filled.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.GetSmartphoneRestrictions;
import br.com.welvanix.branovia.delivery.util.SessionHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity {

    static {
        // Turns on compat loading of vector drawables referenced through resources, once when the
        // class loads, before any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //region Fields
    @Inject
    public  SharedPreferences sharedPreferences;

    //endregion

    //region Base Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the analytics line below, which reads sharedPreferences; without it that
        // read fails on a null field.
        ApplicationContext.getComponent().inject(this);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // With login "abc" and device code 12 the id is "user_abc_dispositivo_12_url_" followed by
        // the endpoint; missing keys give an empty login and code 0.
        String userProperties = "user_" + this.sharedPreferences.getString("login", "") + "_dispositivo_" + this.sharedPreferences.getInt("CodigoDispositivo", 0) + "_url_" + EndpointUtil.getEndpoint(BaseActivity.this);
        mFirebaseAnalytics.setUserId(userProperties);

        // parseBoolean is true only for "true" in any letter case, so any other value of the
        // resource enables the checks.
        if (!Boolean.parseBoolean(getString(R.string.isAutoLogin))) {
            // Checks are tried in order and only the first match acts; each of the three device
            // checks fires only with a valid session, and their dialogs' run() does nothing.
            if (GetSmartphoneRestrictions.CheckIsRoot() && new SessionHelper(BaseActivity.this).isValidSession()) {

                new DialogHelper(this, sharedPreferences) {
                    @Override
                    public void run() {

                    }
                }.showInactiveDeviceDialog(getString(R.string.msg_erro_root_enabled));

            } else if (GetSmartphoneRestrictions.CheckDeveloperModeEnabled(getContentResolver()) && new SessionHelper(BaseActivity.this).isValidSession()) {

                new DialogHelper(this, sharedPreferences) {
                    @Override
                    public void run() {

                    }
                }.showInactiveDeviceDialog(getString(R.string.msg_erro_developer_enabled));

            } else if (GetSmartphoneRestrictions.CheckFusoHorarioAutomaticoIsEnabledFalse(getContentResolver()) && new SessionHelper(BaseActivity.this).isValidSession()) {

                new DialogHelper(this, sharedPreferences) {
                    @Override
                    public void run() {

                    }
                }.showInactiveDeviceDialog(getString(R.string.msg_erro_fuso_horario_enable));

            } else if (!sharedPreferences.getBoolean("firstTimeInApp", false) && !new SessionHelper(BaseActivity.this).isValidSession()) {
                // Reached when no device check applied, the session is invalid and firstTimeInApp
                // is not true; a missing key counts as false.
                Intent intentLogin = new Intent(getApplicationContext(), ActivityLogin.class);
                // These flags clear the current task, so the login screen becomes its only
                // activity and back cannot return here.
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentLogin.putExtra("sessionActive", false);
                startActivity(intentLogin);
            }
        }
    }

    /**
     * Queries the location service through the application context; true only when the GPS
     * provider is on, whatever other providers report.
     */
    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //endregion
}
