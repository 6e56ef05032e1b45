package br.com.welvanix.branovia.delivery.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import backoffice.BackOffice;
import br.com.branovia.stream.ActivityStreamMjpeg;
import br.com.branovia.stream.ActivityStreamVLC;
import boroscope.MjpegCamera;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotosTest;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.util.GetPath;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.List;

/** Boroscope and panoramic-camera photos of an inspection, captured from their streams. */
@RunWith(RobolectricTestRunner.class)
public class BoroscopioPanoramicaTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        driver.position(-23.5505, -46.6333);
        // Done in setUp, so every test reaches the stream checks already on Wi-Fi.
        onWifi(driver);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The device is on the boroscope's Wi-Fi (Robolectric's starts on mobile data), and the models'
     * address is this machine.
     */
    public static void onWifi(AppDriver driver) {
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Replaces the active network's capabilities with Wi-Fi only.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // commit writes synchronously, so the host is stored before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(driver.app).edit().putString(BoroscopioHelper.getHOST_NAME(), "127.0.0.1").commit();
    }

    /** From the menu, the user picks the boroscope model at this position in the settings and saves. */
    public static void model(AppDriver driver, int position) {
        // The settings screen is reached through the drawer item with this label.
        driver.drawer(driver.app.getString(R.string.btnConfiguracoes));
        ((Spinner) driver.current.findViewById(R.id.spinnerSelecaoBoroscopio)).setSelection(position);
        driver.current.findViewById(R.id.btnSalvarConfiguracoes).performClick();
        driver.settle();
    }

    /** The user scrolls the photo list to this row and taps its (boroscope or panoramic) button. */
    private void tap(int position, int button) {
        ListView rows = FragmentFotosTest.rows(driver, FragmentFotos.class);
        // setSelection scrolls the row into view; getChildAt counts from the first visible row,
        // hence the subtraction.
        rows.setSelection(position);
        driver.settle();
        View b = rows.getChildAt(position - rows.getFirstVisiblePosition()).findViewById(button);
        // Fails if the row does not show this button.
        assertTrue(b.isShown());
        b.performClick();
        driver.settle();
    }

    /** The stream's TextureView gets its surface, as the device's GPU gives it once the view is drawn. */
    private void surface() {
        TextureView view = driver.current.findViewById(br.com.branovia.stream.R.id.textureView);
        // A new texture is set on the view and also passed to its listener, so the stream starts
        // as it would once drawn.
        SurfaceTexture texture = new SurfaceTexture(false);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        driver.settle();
    }

    /** Capturar, then Confirmar, on the stream screen in front; back on the inspection. */
    private void captureAndConfirm() {
        View confirm = driver.current.findViewById(br.com.branovia.stream.R.id.btnConfirmar);
        // The same view is clicked twice: the first click captures the frame, the second confirms
        // it and returns to the inspection.
        confirm.performClick();
        driver.settle();
        confirm.performClick();
        driver.settle();
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
    }

    /** The inspection's photo at this row was taken: applicable, with its files, its temp file gone. */
    private void assertSaved(Vistoria v, int row) {
        Foto foto = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(row);
        assertTrue(foto.getAplicavel());
        assertTrue(driver.app.getFileStreamPath(foto.getCaminho()).exists());
        assertTrue(driver.app.getFileStreamPath(foto.getCaminhoEditada()).exists());
        // The temporary file under the inspection's folder is removed once the photo is saved.
        assertFalse(new File(GetPath.getVistoriaPath(v) + GetPath.getFotoTempFilename(v, foto)).exists());
    }

    @Test
    public void capturedBoroscopeFrameBecomesTheInspectionsPhoto() throws Exception {
        driver.login("12345678909", "123456");
        model(driver, 4); // CPL-W02, HTTP
        Vistoria v = FragmentFotosTest.inspection(driver, "Fotos");
        // The local MJPEG server on port 8081 matches the expected URL and is closed when the
        // block ends.
        try (MjpegCamera camera = new MjpegCamera(8081)) {
            tap(5, R.id.btnBoroscopio); // Motor, 2nd sample
            // Dismisses the dialog shown before the stream opens.
            driver.press(driver.app.getString(R.string.txtOK));
            assertEquals(ActivityStreamMjpeg.class, driver.current.getClass());
            assertEquals("http://127.0.0.1:8081/video", driver.current.getIntent().getStringExtra("url"));
            // Sends a 64x48 JPEG frame for the stream screen to display and capture.
            camera.send(MjpegCamera.jpeg(64, 48), true);
            driver.settle();
            captureAndConfirm();
        }
        assertSaved(v, 5);
    }

    @Test
    public void tcpBoroscopePlaysThroughTheBfsRelayAndItsFrameBecomesThePhoto() {
        driver.login("12345678909", "123456");
        model(driver, 1); // GOTP F280, TCP through Bfs
        Vistoria v = FragmentFotosTest.inspection(driver, "Fotos");
        tap(4, R.id.btnBoroscopio);
        driver.press(driver.app.getString(R.string.txtOK));
        // This model opens a tcp: URL on port 7060 instead of an HTTP one.
        assertEquals("tcp:127.0.0.1:7060", driver.current.getIntent().getStringExtra("url"));
        surface();
        // Once the surface arrives, the loading dialog is closed.
        assertNull("loading closes once the stream plays", driver.dialog());
        captureAndConfirm();
        assertSaved(v, 4);
    }

    @Test
    public void panoramicCameraOfTheKitOpensItsStreamAndItsFrameBecomesThePhoto() {
        // The first photo of the first modality becomes type 25 and asks for an IP camera.
        JsonObject panoramica = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject()
                .getAsJsonArray("Fotos").get(0).getAsJsonObject();
        panoramica.addProperty("CodigoTipoFoto", 25);
        panoramica.addProperty("UtilizaCameraIP", true);
        // The second camera of the first kit gets a local RTSP address; it is the one listed as
        // Câmera Lateral.
        server.data().getAsJsonObject("kitsCamera").getAsJsonArray("*").get(0).getAsJsonObject().getAsJsonArray("Cameras")
                .get(1).getAsJsonObject().addProperty("EnderecoIP", "rtsp://127.0.0.1:554/lateral");
        Vistoria v = FragmentFotosTest.inspection(driver, "Fotos");
        tap(0, R.id.btnPanoramica);
        assertTrue(driver.visibleTexts().containsAll(List.of("Câmera Panorâmica", "Câmera Lateral")));
        ListView cameras = driver.dialog().findViewById(R.id.listView);
        // Picking index 1, the lateral camera, opens the VLC stream screen on its address.
        cameras.performItemClick(null, 1, 0);
        driver.settle();
        assertEquals(ActivityStreamVLC.class, driver.current.getClass());
        assertEquals("rtsp://127.0.0.1:554/lateral", driver.current.getIntent().getStringExtra("url"));
        surface();
        captureAndConfirm();
        assertSaved(v, 0);
    }

    @Test
    public void withoutAModelOrAKitNothingOpens() {
        // No kit for any device, while the first photo still asks for an IP camera.
        server.data().getAsJsonObject("kitsCamera").add("*", new JsonArray());
        server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject()
                .getAsJsonArray("Fotos").get(0).getAsJsonObject().addProperty("UtilizaCameraIP", true);
        FragmentFotosTest.inspection(driver, "Fotos");
        // No model was chosen in this test, so the boroscope button stops at a message.
        tap(4, R.id.btnBoroscopio);
        driver.press(driver.app.getString(R.string.txtOK));
        assertTrue(driver.visibleTexts().contains("É necessário selecionar o modelo de boroscopio para continuar."));
        driver.press(driver.app.getString(R.string.txtOK));
        tap(0, R.id.btnPanoramica);
        // Without a kit the panoramic button also stops at a message, and no stream screen opens.
        assertTrue(driver.visibleTexts().contains("Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."));
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
    }
}
