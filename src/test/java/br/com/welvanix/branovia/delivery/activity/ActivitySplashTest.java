/*
 * Robolectric tests of the app's start-up path: the splash is launched through AppDriver against
 * the BackOffice server on port 8089. A normal start registers the device, stores which installed
 * packages the server forbids, and opens the login. Each of the other tests breaks one step
 * (server down, inactive device, denied location, bad blacklist data) and checks where the start
 * stops and what it shows.
 */
package br.com.welvanix.branovia.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.BlackList;
import br.com.welvanix.branovia.delivery.persistence.DAOBlacklist;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: splash checks, device registration, blacklist, then login; and the ways it stops. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startRegistersDeviceStoresInstalledForbiddenAppsAndOpensLogin() {
        // Two packages are installed, but only the one on the server's blacklist is expected in
        // the local table afterwards.
        driver.install("com.lexa.fakegps");
        driver.install("org.example.allowed");

        driver.launch();

        assertEquals(ActivityLogin.class, driver.current.getClass());
        JsonObject devices = server.data().getAsJsonObject("devices");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(driver.app);
        // The key the app stored under "IMEI" names this device's entry in the server's "devices"
        // object.
        String key = prefs.getString("IMEI", null);
        assertTrue("device registered on the server", devices.has(key));
        assertTrue(prefs.getBoolean("DispositivoAtivo", false));
        List<String> stored = new ArrayList<>();
        for (BlackList b : DAOBlacklist.getInstace(driver.app).buscarTodosNaoPermitidos()) {
            stored.add(b.getPacote());
        }
        assertEquals(List.of("com.lexa.fakegps"), stored);
    }

    @Test
    public void serverDownShowsNoServerMessage() {
        // The server is stopped before launch, so the splash has no server to reach; tearDown
        // stops it again.
        server.stop();

        driver.launch();

        assertEquals(ActivitySplash.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.msg_nenhum_servidor_disponivel)));
    }

    @Test
    public void inactiveDeviceStopsOnServerWords() {
        // With new devices inactive, the splash shows the server's message after the "Ativacao do
        // Dispositivo: " prefix and goes no further.
        server.data().addProperty("newDevicesActive", false);
        server.data().addProperty("inactiveMessage", "Aguardando liberação do gestor");

        driver.launch();

        assertEquals(ActivitySplash.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains("Ativacao do Dispositivo: Aguardando liberação do gestor"));
    }

    @Test
    public void deniedFineLocationStopsOnTheSplashsMessageWhoseButtonAsksAgain() {
        // With fine location denied, TedPermission opens its own screen; the denial is then fed to
        // that screen as a permission result for request code 1.
        org.robolectric.Shadows.shadowOf(driver.app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        driver.start(new android.content.Intent(driver.app, ActivitySplash.class));
        assertEquals(com.gun0912.tedpermission.TedPermissionActivity.class, driver.current.getClass());
        driver.current.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        driver.settle();

        assertEquals(ActivitySplash.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(R.string.mnsg_permissao_fine_location)));
        // "devices" still holds exactly 2 entries and the login never appeared, so the start
        // stopped before registering the device.
        assertTrue("no device registered, no login", server.data().getAsJsonObject("devices").size() == 2 && !driver.screens.contains("ActivityLogin"));
        // The message's OK asks for the permission again, which brings TedPermission's screen
        // back.
        driver.press(driver.app.getString(R.string.txtOK));
        assertEquals(com.gun0912.tedpermission.TedPermissionActivity.class, driver.current.getClass());
    }

    @Test
    public void failedBlacklistPostOffersRetry() {
        // A plain string in the blacklist array makes the blacklist post fail. Removing it before
        // OK lets the retry succeed and reach the login.
        server.data().getAsJsonArray("blacklist").add(new JsonPrimitive("not an app"));

        driver.launch();

        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.msg_erro_envio_aplicativos)));
        server.data().getAsJsonArray("blacklist").remove(new JsonPrimitive("not an app"));
        driver.press(driver.app.getString(R.string.txtOK));
        assertEquals(ActivityLogin.class, driver.current.getClass());
    }
}
