package br.com.welvanix.branovia.delivery.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import backoffice.BackOffice;
import br.com.branovia.stream.ActivityStreamVLC;
import br.com.branovia.stream.MjpegCamera;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.ModalidadeHelper;
import br.com.welvanix.branovia.delivery.util.essential.KitCameraHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Boroscope and panoramic-camera photos of an inspection, captured from their streams. */
@RunWith(RobolectricTestRunner.class)
public class BoroscopioPanoramicaTest {
    private BackOffice server;
    private AppDriver driver;
    private SharedPreferences prefs;
    private long codVistoria;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        prefs = PreferenceManager.getDefaultSharedPreferences(driver.app);
        // The device: on the boroscope's Wi-Fi, with a GPS fix; the boroscope's address is this machine.
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        driver.position(-23.5505, -46.6333);
        prefs.edit().putString(BoroscopioHelper.getHOST_NAME(), "127.0.0.1").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * From the start, what a login stores (session, company, reference data) and an inspection as
     * ActivityNovaVistoria saves it (until AppDriver.login reaches the menu); its tabs open.
     */
    private void openInspection() {
        driver.launch();
        long now = System.currentTimeMillis();
        prefs.edit().putString("login", "12345678909").putString("nome", "Vistoriador de Teste")
                .putString("empresas", server.data().get("companies").toString()).putInt("empresaSelecionada", 1)
                .putLong("expires", now + 86400000L).putLong("expires-local", now + 3600000L).commit();
        ModalidadeHelper.getModalidadeMovel(driver.app, prefs);
        new KitCameraHelper(driver.app, prefs).atualizar();
        Vistoria v = new Vistoria();
        v.setPlaca("ABC1D23");
        v.setCodEmpresa(1);
        v.setTipoVistoria(1);
        v.setCodModalidadeMovel(1);
        v.setLoginUsuario("12345678909");
        v.setStatus(StatusVistoriaEnum.INCOMPLETA.getValue());
        v.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.NAOCONSULTADO);
        v.setLatitude("-23.5505");
        v.setLongitude("-46.6333");
        v.setDataInicio(new Date());
        codVistoria = DAOVistoria.getInstace(driver.app).insert(v);
        driver.start(new Intent(driver.app, ActivityTabsVistoria.class).putExtra("tipoVistoria", 1).putExtra("codVistoria", codVistoria));
    }

    /** The photo of this category in the inspection's list. */
    private Foto foto(int categoria) {
        for (Foto f : DAOFoto.getInstace(driver.app).getListWithoutRec(codVistoria)) {
            if (f.getCodCategoria() == categoria) {
                return f;
            }
        }
        throw new AssertionError("no photo of category " + categoria);
    }

    /** The user scrolls the photo list to the photo of this category and taps its button. */
    private void tap(int categoria, int button) {
        View fotos = null;
        for (Fragment f : ((ActivityTabsVistoria) driver.current).getSupportFragmentManager().getFragments()) {
            fotos = f instanceof FragmentFotos ? f.getView() : fotos;
        }
        StickyListHeadersListView list = fotos.findViewById(R.id.listViewFotos);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Foto) list.getAdapter().getItem(i)).getCodCategoria() == categoria) {
                list.setSelection(i);
            }
        }
        driver.settle();
        shown(list, button).performClick();
        driver.settle();
    }

    /** The first shown view with this id. */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stream's TextureView gets its surface, as the device's GPU gives it once the view is drawn. */
    private void surface(ActivityStreamVLC stream) {
        TextureView view = stream.findViewById(br.com.branovia.stream.R.id.textureView);
        SurfaceTexture texture = new SurfaceTexture(false);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        driver.settle();
    }

    /** Capturar, then Confirmar, on the stream screen in front. */
    private void captureAndConfirm() {
        View confirm = driver.current.findViewById(br.com.branovia.stream.R.id.btnConfirmar);
        confirm.performClick();
        driver.settle();
        confirm.performClick();
        driver.settle();
    }

    private void assertSaved(Foto foto) {
        assertTrue(foto.getAplicavel());
        assertTrue(driver.app.getFileStreamPath(foto.getCaminho()).exists());
        assertTrue(driver.app.getFileStreamPath(foto.getCaminhoEditada()).exists());
        Vistoria v = DAOVistoria.getInstace(driver.app).buscarVistoriaPorID(codVistoria);
        assertFalse("the capture's temp file is gone", new File(GetPath.getVistoriaPath(v) + GetPath.getFotoTempFilename(v, foto)).exists());
    }

    @Test
    public void capturedBoroscopeFrameBecomesTheInspectionsPhoto() throws Exception {
        prefs.edit().putInt(BoroscopioHelper.getSHARED_NAME(), 3).commit();
        openInspection();
        try (MjpegCamera camera = new MjpegCamera(8081)) {
            tap(10, R.id.btnBoroscopio);
            driver.press(driver.app.getString(R.string.txtOK));
            assertEquals("http://127.0.0.1:8081/video", driver.current.getIntent().getStringExtra("url"));
            camera.send(MjpegCamera.jpeg(64, 48), true);
            driver.settle();
            captureAndConfirm();
        }
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertSaved(foto(10));
    }

    @Test
    public void tcpBoroscopePlaysThroughTheBfsRelayAndItsFrameBecomesThePhoto() {
        prefs.edit().putInt(BoroscopioHelper.getSHARED_NAME(), 0).commit();
        openInspection();
        tap(10, R.id.btnBoroscopio);
        driver.press(driver.app.getString(R.string.txtOK));
        ActivityStreamVLC stream = (ActivityStreamVLC) driver.current;
        assertEquals("tcp:127.0.0.1:7060", stream.getIntent().getStringExtra("url"));
        surface(stream);
        assertNull("loading closes once the stream plays", driver.dialog());
        captureAndConfirm();
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertSaved(foto(10));
    }

    @Test
    public void panoramicCameraOfTheKitOpensItsStreamAndItsFrameBecomesThePhoto() {
        JsonObject panoramica = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject()
                .getAsJsonArray("Fotos").get(0).getAsJsonObject();
        panoramica.addProperty("CodigoTipoFoto", 25);
        panoramica.addProperty("UtilizaCameraIP", true);
        server.data().getAsJsonObject("kitsCamera").getAsJsonArray("*").get(0).getAsJsonObject().getAsJsonArray("Cameras")
                .get(1).getAsJsonObject().addProperty("EnderecoIP", "rtsp://127.0.0.1:554/lateral");
        openInspection();
        tap(25, R.id.btnPanoramica);
        assertTrue(driver.visibleTexts().containsAll(List.of("Câmera Panorâmica", "Câmera Lateral")));
        ListView cameras = driver.dialog().findViewById(R.id.listView);
        cameras.performItemClick(null, 1, 0);
        driver.settle();
        ActivityStreamVLC stream = (ActivityStreamVLC) driver.current;
        assertEquals("rtsp://127.0.0.1:554/lateral", stream.getIntent().getStringExtra("url"));
        surface(stream);
        captureAndConfirm();
        assertSaved(foto(25));
    }

    @Test
    public void withoutAModelOrAKitNothingOpens() {
        server.data().getAsJsonObject("kitsCamera").add("*", new JsonArray());
        server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject()
                .getAsJsonArray("Fotos").get(0).getAsJsonObject().addProperty("UtilizaCameraIP", true);
        openInspection();
        tap(10, R.id.btnBoroscopio);
        driver.press(driver.app.getString(R.string.txtOK));
        assertTrue(driver.visibleTexts().contains("É necessário selecionar o modelo de boroscopio para continuar."));
        driver.press(driver.app.getString(R.string.txtOK));
        tap(12, R.id.btnPanoramica);
        assertTrue(driver.visibleTexts().contains("Não foi possível encontrar Kit Câmera cadastrado para esse dispositivo."));
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
    }
}
