/*
 * Drives the inspection list of the "Fixa" modality against a back office on port 8089, with the
 * device placed at a fixed position. Each test seeds inspections straight into the local database
 * through stored, opens the list through ActivityNovaVistoriaTest.openList, and then reads the
 * rendered rows through plates, status and colour. It acts on those rows through clicks, the
 * toolbar search box or the drawer. setUp starts the server before it builds the driver, and
 * tearDown stops the server after each test.
 */
package br.com.welvanix.branovia.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.FileHelper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

/** A modality's inspections: statuses, the send deadline, the server's used ones, search, open, clear. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ActivityListaVistoriasTest {
    /**
     * Back office for one test; data() exposes its JSON state, which tests edit before the app
     * asks for it.
     */
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        driver.position(-23.5505, -46.6333);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsStatusesAndDeadlineDropsUsedOnesSearchesAndOpensARow() {
        long hour = 3600_000L;
        // Seed rows: cancelled now, incomplete 25 hours ago, sent 26 hours ago with server code 7,
        // and sent now with server code 8.
        stored("ABC1D23", StatusVistoriaEnum.CANCELADA, new Date(), null);
        stored("XYZ9A87", StatusVistoriaEnum.INCOMPLETA, new Date(System.currentTimeMillis() - 25 * hour), null);
        stored("DEF4G56", StatusVistoriaEnum.ENVIADA, new Date(System.currentTimeMillis() - 26 * hour), 7);
        stored("GHI7J89", StatusVistoriaEnum.ENVIADA, new Date(), 8);
        JsonObject used = new JsonObject();
        used.addProperty("Utilizada", true);
        // Marks server code 8 as used, which should make the app drop GHI7J89.
        server.data().getAsJsonObject("vistorias").add("8", used);

        ActivityNovaVistoriaTest.openList(driver, "Fixa");

        // GHI7J89 is gone, and the rest come newest first (0, -25 h, -26 h). The 25-hour-old
        // incomplete row reads ALERTA, while the 26-hour-old sent row keeps ENVIADA.
        assertEquals(List.of("ABC1D23", "XYZ9A87", "DEF4G56"), plates());
        assertEquals(StatusVistoriaEnum.CANCELADA.toString(), status(0));
        assertEquals(StatusVistoriaEnum.ALERTA.toString(), status(1));
        assertEquals(StatusVistoriaEnum.ENVIADA.toString(), status(2));
        assertEquals(driver.app.getColor(R.color.status_erro), colour(0));
        assertEquals(driver.app.getColor(R.color.status_enviada), colour(2));
        // The used inspection is removed from the local database as well, not just hidden.
        assertTrue(DAOVistoria.getInstace(driver.app).buscarVistoriaPorCodInspecaoMovel(8) == null);

        // Lower-case "xyz" still matches XYZ9A87, so the filter ignores case.
        search("xyz");
        assertEquals(List.of("XYZ9A87"), plates());

        // Row 0 is the filtered row, so the opened tabs screen must carry XYZ9A87.
        row(0).findViewById(R.id.relativeLayout).performClick();
        driver.settle();
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertEquals("XYZ9A87", ((ActivityTabsVistoria) driver.current).getVistoria().getPlaca());
    }

    @Test
    public void deletedInspectionStaysGoneAfterASearchIsCleared() {
        // A minute older, so ABC1D23 sorts second under the newest-first order.
        stored("ABC1D23", StatusVistoriaEnum.INCOMPLETA, new Date(System.currentTimeMillis() - 60_000L), null);
        stored("XYZ9A87", StatusVistoriaEnum.INCOMPLETA, new Date(), null);
        ActivityNovaVistoriaTest.openList(driver, "Fixa");
        assertEquals(List.of("XYZ9A87", "ABC1D23"), plates());

        // Long press on the newest row and confirm the deletion.
        row(0).findViewById(R.id.relativeLayout).performLongClick();
        driver.press(driver.app.getString(R.string.txtSim));
        assertEquals(List.of("ABC1D23"), plates());

        // A search and then an empty search box list what is left, not the deleted one.
        search("abc");
        // Clearing the query must rebuild the list from what remains, without bringing back the
        // deleted row.
        search("");
        assertEquals(List.of("ABC1D23"), plates());
    }

    @Test
    public void clearListDeletesTheModalitysInspectionsAndTheirFiles() {
        // One inspection with one photo row linked by its id, plus a one-byte private file under
        // the photo's path.
        Vistoria v = stored("ABC1D23", StatusVistoriaEnum.INCOMPLETA, new Date(), null);
        Foto foto = new Foto();
        foto.setCodVistoria(v.getId());
        foto.setCodCategoria(12);
        foto.setNumeroAmostra(1);
        foto.setDescricao("Dianteira");
        foto.setCaminho("foto_dianteira.jpg");
        foto.setCaminhoEditada("");
        foto.setHash("");
        foto.setAplicavel(true);
        DAOFoto.getInstace(driver.app).insert(foto);
        FileHelper.savePrivate(driver.app, "foto_dianteira.jpg", new byte[]{1});
        ActivityNovaVistoriaTest.openList(driver, "Fixa");

        driver.drawer(driver.app.getString(R.string.btnLimparLista));
        driver.press(driver.app.getString(R.string.txtSim));

        assertTrue(plates().isEmpty());
        // Modality 1 matches the setCodModalidadeMovel(1) that stored uses.
        assertTrue(DAOVistoria.getInstace(driver.app).buscarVistorias(1).isEmpty());
        assertTrue(DAOFoto.getInstace(driver.app).getList(v.getId()).isEmpty());
        // Clearing the list also deletes the photo files, not just the database rows.
        assertFalse(driver.app.getFileStreamPath("foto_dianteira.jpg").exists());
    }

    /** An inspection an earlier session left on the device. */
    private Vistoria stored(String placa, StatusVistoriaEnum status, Date inicio, Integer codServidor) {
        // Text fields left as empty strings; a null codServidor marks an inspection the server
        // never received.
        Vistoria v = new Vistoria();
        v.setPlaca(placa);
        v.setChassi("");
        v.setRenavam("");
        v.setOS("");
        v.setTipoVistoria(1);
        v.setCodModalidadeMovel(1);
        v.setCodEmpresa(1);
        v.setStatus(status.getValue());
        v.setDataInicio(inicio);
        v.setCodInspecaoMovelUGC(codServidor);
        v.setLatitude("-23.5505");
        v.setLongitude("-46.6333");
        // insert returns the new id, which is stored back so photo rows can point at this
        // inspection.
        v.setId(DAOVistoria.getInstace(driver.app).insert(v));
        return v;
    }

    /**
     * The h1600dp qualifier gives this RecyclerView room to attach every row, since the helpers
     * only see attached children through getChildAt.
     */
    private RecyclerView list() {
        return driver.current.findViewById(R.id.listViewVistorias);
    }

    private View row(int i) {
        return list().getChildAt(i);
    }

    /**
     * Yields an empty list when the RecyclerView is hidden, so an empty-state screen reads as no
     * rows.
     */
    private List<String> plates() {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; list().getVisibility() == View.VISIBLE && i < list().getChildCount(); i++) {
            out.add(((android.widget.TextView) row(i).findViewById(R.id.txtItemPlaca)).getText().toString());
        }
        return out;
    }

    private String status(int i) {
        return ((android.widget.TextView) row(i).findViewById(R.id.lblVistoriaEnviada)).getText().toString();
    }

    private int colour(int i) {
        // Assumes the status container's background is a plain ColorDrawable.
        return ((ColorDrawable) row(i).findViewById(R.id.statusVistoriaContainer).getBackground()).getColor();
    }

    /** Types into the toolbar's search box. */
    private void search(String text) {
        driver.waitFor(100);
        // Takes the first Toolbar in the window and expands its search item before typing.
        MenuItem item = find(driver.current.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.menu_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        driver.settle();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none exists.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
