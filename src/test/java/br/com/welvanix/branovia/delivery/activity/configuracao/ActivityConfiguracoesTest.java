/*
 * Robolectric tests of the settings screen opened from the menu drawer, which reads and writes the
 * default SharedPreferences. setUp replaces the device camera's picture sizes and tearDown
 * restores them. The tests pick camera and borescope options, save, and reopen the screen from the
 * menu activity to read the choices back. The dark mode test catches the app's restart by refusing
 * System.exit, then logs in again and checks the colours on two screens.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.Spinner;

import backoffice.BackOffice;
import br.com.branovia.stream.dto.BoroscopioDTO;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaInstituicoes;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.time.Duration;

/** Settings from the drawer: device data, saved choices read back, and the dark mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ActivityConfiguracoesTest {
    private BackOffice server;
    private AppDriver driver;
    private SharedPreferences prefs;
    /**
     * The parameters of camera 0, kept along with cameraSizes so tearDown can put the original
     * size list back.
     */
    private Camera.Parameters camera;
    private String cameraSizes;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        prefs = PreferenceManager.getDefaultSharedPreferences(driver.app);
        // The device's camera: two picture sizes inside the app's window, one below it.
        camera = Camera.open(0).getParameters();
        cameraSizes = camera.get("picture-size-values");
        // Only 1920x1080 and 1600x1200 end up offered, so the resolution spinner later holds 2
        // items.
        camera.set("picture-size-values", "1920x1080,1600x1200,800x600");
    }

    @After
    public void tearDown() {
        camera.set("picture-size-values", cameraSizes);
        server.stop();
    }

    @Test
    public void settingsShowDeviceDataAndChangedChoicesSurviveReopening() {
        Activity menu = driver.login("12345678909", "123456");
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));
        String key = prefs.getString("IMEI", "");
        // The device key is shown as "... " followed by its last 6 characters.
        assertTrue(driver.describe(), driver.visibleTexts().contains("... " + key.substring(key.length() - 6)));
        Spinner resolution = driver.current.findViewById(R.id.spinnerResolucaoCamera);
        assertEquals(2, resolution.getCount());
        assertEquals("1600x1200", resolution.getSelectedItem().toString()); // the splash's default: the last one

        // Position 0 is 1920x1080. Borescope position 2 is saved as id 1 with resolution 640x480,
        // and the panoramic camera's IP is saved along with them.
        resolution.setSelection(0);
        ((Spinner) driver.current.findViewById(R.id.spinnerSelecaoBoroscopio)).setSelection(2);
        driver.current.findViewById(R.id.btnSalvarConfiguracoes).performClick();

        // Saving finishes the settings screen.
        assertTrue(driver.current.isFinishing());
        assertEquals("1920x1080", prefs.getString("resolucaoCamera", null));
        assertEquals(1, prefs.getInt("boroscopio_selecionado", -1));
        assertEquals("640x480", prefs.getString("resolucaoBoroscopio", null));
        assertEquals("192.168.0.50", prefs.getString("IPCameraPanoramica", null));
        // The finished settings screen is left behind, so the menu is made current again before
        // the drawer reopens settings.
        driver.current = menu;
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));
        assertEquals("1920x1080", ((Spinner) driver.current.findViewById(R.id.spinnerResolucaoCamera)).getSelectedItem());
        BoroscopioDTO model = (BoroscopioDTO) ((Spinner) driver.current.findViewById(R.id.spinnerSelecaoBoroscopio)).getSelectedItem();
        assertEquals("TESLONG WF150-V1", model.getNome());
    }

    @Test
    public void deviceWithoutAPanoramicCameraSavesTheOtherChoices() {
        // An empty CameraPanoramica list in the server's new-device data leaves no IP to save, yet
        // the borescope choice is still saved.
        server.data().getAsJsonObject("newDevice").add("CameraPanoramica", new com.google.gson.JsonArray());
        driver.login("12345678909", "123456");
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));

        ((Spinner) driver.current.findViewById(R.id.spinnerSelecaoBoroscopio)).setSelection(2);
        driver.current.findViewById(R.id.btnSalvarConfiguracoes).performClick();

        assertTrue(driver.current.isFinishing());
        assertEquals(1, prefs.getInt("boroscopio_selecionado", -1));
        assertFalse(prefs.contains("IPCameraPanoramica"));
    }

    @Test
    public void darkModeIsConfirmedThenRecoloursTheScreensAfterRestart() {
        driver.login("12345678909", "123456");
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));
        RadioButton on = driver.current.findViewById(R.id.radioModoEscuroAtivo);

        on.performClick();
        // Answering "no" to the confirmation switches the radio back to off and writes no
        // "darkMode" preference.
        driver.press(driver.app.getString(R.string.txtNao));
        assertTrue(((RadioButton) driver.current.findViewById(R.id.radioModoEscuroDesativado)).isChecked());
        assertFalse(prefs.contains("darkMode"));

        on.performClick();
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only System.exit is refused; the app's restart
        // then surfaces as a SecurityException carrying its exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            driver.press("Sim");
            // Idling the main looper for 2 seconds lets the restart reach System.exit; reaching
            // the next line means it never did.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            throw new AssertionError("the app did not restart");
        } catch (RuntimeException e) {
            // The exception may arrive wrapped, so both the exception and its cause are checked
            // for exit status 48.
            assertTrue(e.toString(), String.valueOf(e).contains("exit 48") || String.valueOf(e.getCause()).contains("exit 48"));
        } finally {
            // Restores the previous manager in every case, so the override does not outlast this
            // test.
            System.setSecurityManager(before);
        }
        assertTrue(prefs.getBoolean("darkMode", false));

        // After the refused exit the test logs in again; screens built from then on read the saved
        // dark mode.
        driver.login("12345678909", "123456");
        int dark = driver.app.getColor(R.color.greyDark);
        Activity menu = driver.current;
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));
        assertEquals(dark, ((ColorDrawable) driver.current.findViewById(R.id.main).getBackground()).getColor());
        assertTrue(((RadioButton) driver.current.findViewById(R.id.radioModoEscuroAtivo)).isChecked());
        driver.current = menu;
        driver.drawer(driver.app.getString(R.string.btnAtualizarInstituicoes));
        assertEquals(ActivityListaInstituicoes.class, driver.current.getClass());
        assertEquals(dark, ((ColorDrawable) driver.current.findViewById(R.id.main).getBackground()).getColor());
        // the SearchView's own parts, found by AppCompat's ids, are tinted too
        android.view.View search = ((androidx.appcompat.widget.Toolbar) driver.current.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        android.widget.ImageView close = search.findViewById(androidx.appcompat.R.id.search_close_btn);
        assertEquals(new android.graphics.PorterDuffColorFilter(dark, android.graphics.PorterDuff.Mode.SRC_IN), close.getColorFilter());
    }

}
