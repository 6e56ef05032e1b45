package br.com.branovia.stream.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import backoffice.BackOffice;
import br.com.branovia.stream.ActivityStreamMjpeg;
import br.com.branovia.stream.ActivityStreamVLC;
import br.com.branovia.stream.MjpegCamera;
import br.com.branovia.stream.R;
import br.com.branovia.stream.dto.BoroscopioDTO;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.branovia.stream.view.MjpegView;
import br.com.branovia.utils.files.PathUtil;
import br.com.welvanix.branovia.delivery.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The boroscope test from the drawer: pick a model, see its stream, capture without saving. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBoroscopioTestTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        // The boroscope's address is this machine.
        PreferenceManager.getDefaultSharedPreferences(driver.app).edit().putString(BoroscopioHelper.getHOST_NAME(), "127.0.0.1").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device joins the boroscope's Wi-Fi (Robolectric's device starts on mobile data). */
    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** The drawer's "Teste do boroscópio" with the model saved in the settings (until login reaches the menu). */
    private ActivityBoroscopioTest openTest(int savedModel) {
        driver.launch();
        driver.start(new Intent(driver.app, ActivityBoroscopioTest.class).putExtra("id", savedModel));
        return (ActivityBoroscopioTest) driver.current;
    }

    private void testModel(ActivityBoroscopioTest screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(position);
        screen.findViewById(R.id.btnTesteBoroscopioVlc).performClick();
        driver.settle();
    }

    @Test
    public void httpModelShowsTheCameraFramesAndCapturesWithoutSaving() throws Exception {
        onWifi();
        try (MjpegCamera camera = new MjpegCamera(8081)) {
            testModel(openTest(-1), 4);
            ActivityStreamMjpeg stream = (ActivityStreamMjpeg) driver.current;
            MjpegView view = stream.findViewById(R.id.mjpegView);

            camera.send(MjpegCamera.jpeg(64, 48), true);
            driver.settle();
            assertEquals(64, view.getBitmap().getWidth());
            assertNull("loading closes on the first frame", driver.dialog());
            // A part without Content-Length is read up to the JPEG end marker.
            camera.send(MjpegCamera.jpeg(32, 24), false);
            driver.settle();
            assertEquals(24, view.getBitmap().getHeight());

            stream.findViewById(R.id.btnConfirmar).performClick();
            driver.settle();
            assertTrue(stream.findViewById(R.id.imgPreview).isShown());
            assertFalse("a test capture cannot be confirmed", stream.findViewById(R.id.btnConfirmar).isEnabled());
            assertFalse(new File(PathUtil.getPublicPath(), "teste_boroscopio.jpg").exists());
        }
    }

    @Test
    public void listsTheModelsAndSelectsTheSavedOne() {
        ActivityBoroscopioTest screen = openTest(2);
        Spinner spinner = screen.findViewById(R.id.spinner2);
        assertEquals(6, spinner.getCount());
        assertEquals("TESLONG WF150-V3", ((BoroscopioDTO) spinner.getSelectedItem()).getNome());
        assertEquals(0, BoroscopioHelper.getPositionById(99));
        assertEquals(-1, BoroscopioHelper.getBoroscopio(99).getId());
        assertEquals("http://127.0.0.1:8080/?action=stream", BoroscopioHelper.getUrl(driver.app, BoroscopioHelper.getBoroscopio(4)));
    }

    @Test
    public void vlcModelOpensThePlayerOnlyOnWifiAndWithAModel() {
        ActivityBoroscopioTest screen = openTest(2);
        testModel(screen, 0);
        assertEquals("placeholder: nothing opens", ActivityBoroscopioTest.class, driver.current.getClass());
        testModel(screen, 3);
        assertEquals("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityBoroscopioTest.class, driver.current.getClass());

        onWifi();
        testModel(screen, 3);
        ActivityStreamVLC stream = (ActivityStreamVLC) driver.current;
        assertEquals("rtsp://127.0.0.1:7070/webcam", stream.getIntent().getStringExtra("url"));
        assertTrue(stream.getIntent().getBooleanExtra("test", false));
    }

    @Test
    public void unreachableStreamClosesBackToTheTest() {
        onWifi();
        testModel(openTest(3), 4);
        assertEquals("ActivityStreamMjpeg", driver.screens.get(driver.screens.size() - 1));
        assertEquals(ActivityBoroscopioTest.class, driver.current.getClass());
        assertNull(driver.dialog());
    }
}
