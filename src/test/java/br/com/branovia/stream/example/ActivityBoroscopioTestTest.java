/*
 * End-to-end Robolectric tests of the drawer's boroscope test. They start a local back office on
 * port 8089 and drive the app through AppDriver: log in, open the test screen from the drawer,
 * pick a model in spinner2 and tap the test button. The first test serves MJPEG frames from a
 * local camera on port 8081. It checks that the stream screen draws them, closes its loading
 * dialog and takes a capture that can be neither confirmed nor saved. The second covers the
 * placeholder, mobile data and missing-camera cases, where the test screen stays in front.
 */
package br.com.branovia.stream.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import backoffice.BackOffice;
import br.com.branovia.stream.ActivityStreamMjpeg;
import boroscope.MjpegCamera;
import br.com.branovia.stream.R;
import br.com.branovia.stream.dto.BoroscopioDTO;
import br.com.branovia.stream.view.MjpegView;
import br.com.branovia.utils.files.PathUtil;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.stream.BoroscopioPanoramicaTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The boroscope test from the drawer: pick a model, see its stream, capture without saving. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBoroscopioTestTest {
    /**
     * Started fresh for each test and stopped after it, so port 8089 is free again for the next
     * test.
     */
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        // Must run before any screen makes an HTTP call, so Retrofit's one-time platform choice
        // has already been made.
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the menu, the drawer's "Teste do boroscópio". */
    private ActivityBoroscopioTest openTest() {
        // The item title comes from the delivery module's strings, not the stream module's R.
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnTesteBoroscopio));
        // The cast fails if the drawer item opened any screen other than the test.
        return (ActivityBoroscopioTest) driver.current;
    }

    /** The user picks the model at this position and taps the test button. */
    private void testModel(ActivityBoroscopioTest screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(position);
        // settle() opens whatever the click starts, so afterwards driver.current is either the new
        // screen or still the test.
        screen.findViewById(R.id.btnTesteBoroscopioVlc).performClick();
        driver.settle();
    }

    @Test
    public void modelSavedInTheSettingsShowsTheCameraFramesAndCapturesWithoutSaving() throws Exception {
        // Wi-Fi comes first: without it, the test refuses to connect, as the second test shows.
        BoroscopioPanoramicaTest.onWifi(driver);
        driver.login("12345678909", "123456");
        // The model saved at position 4 comes back preselected when the test opens. The spinner
        // has six entries, with position 0 being the placeholder.
        BoroscopioPanoramicaTest.model(driver, 4);
        Spinner models = openTest().findViewById(R.id.spinner2);
        assertEquals(6, models.getCount());
        assertEquals("CPL-W02", ((BoroscopioDTO) models.getSelectedItem()).getNome());
        // try-with-resources closes the camera even when an assertion fails, freeing port 8081 for
        // later tests.
        try (MjpegCamera camera = new MjpegCamera(8081)) {
            testModel((ActivityBoroscopioTest) driver.current, 4);
            ActivityStreamMjpeg stream = (ActivityStreamMjpeg) driver.current;
            // The stream screen is pointed at the local camera's /video path.
            assertEquals("http://127.0.0.1:8081/video", stream.getIntent().getStringExtra("url"));
            MjpegView view = stream.findViewById(R.id.mjpegView);

            // true sends the part with a Content-Length header, unlike the second frame.
            camera.send(MjpegCamera.jpeg(64, 48), true);
            driver.settle();
            assertEquals(64, view.getBitmap().getWidth());
            assertNull("loading closes on the first frame", driver.dialog());
            // A part without Content-Length is read up to the JPEG end marker.
            camera.send(MjpegCamera.jpeg(32, 24), false);
            driver.settle();
            // A height of 24 proves the second frame replaced the first one.
            assertEquals(24, view.getBitmap().getHeight());

            // The first tap on confirm takes the capture and shows its preview.
            stream.findViewById(R.id.btnConfirmar).performClick();
            driver.settle();
            assertTrue(stream.findViewById(R.id.imgPreview).isShown());
            assertFalse("a test capture cannot be confirmed", stream.findViewById(R.id.btnConfirmar).isEnabled());
            // The capture file name is looked up in public storage to prove a test capture writes
            // nothing there.
            assertFalse(new File(PathUtil.getPublicPath(), "teste_boroscopio.jpg").exists());
        }
    }

    @Test
    public void withoutAModelOnMobileDataOrWithoutTheCameraTheTestStaysInFront() {
        driver.login("12345678909", "123456");
        ActivityBoroscopioTest screen = openTest();
        // With no model in the settings, the spinner starts on the placeholder.
        assertEquals("no model saved: the placeholder is selected", 0, ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItemPosition());
        // Picking the placeholder starts nothing, so the test screen stays current.
        testModel(screen, 0);
        assertEquals(ActivityBoroscopioTest.class, driver.current.getClass());
        // Before onWifi is called, the device is on mobile data, so position 3 is refused with a
        // toast.
        testModel(screen, 3);
        assertEquals("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityBoroscopioTest.class, driver.current.getClass());

        BoroscopioPanoramicaTest.onWifi(driver);
        testModel(screen, 5); // no camera serves the stream: its screen closes back to the test
        // driver.screens records every screen opened, so its last entry shows the stream screen
        // did open before it closed and back() returned to the test.
        assertEquals("ActivityStreamMjpeg", driver.screens.get(driver.screens.size() - 1));
        assertEquals(ActivityBoroscopioTest.class, driver.current.getClass());
        assertNull(driver.dialog());
    }
}
