/*
 * Drives the drawer's screens end to end under Robolectric against a local back-office server.
 * Each test starts the server, builds a fresh device driver and logs in, then opens a screen by
 * its drawer label and acts on it through the toolbar, search box, list rows or dialogs. Server
 * data is edited in place through server.data() so that the next refresh or download differs from
 * what the device already holds. Results are checked on screen, in the local database, in files
 * under the app's folder and in the server's own recorded data. The toolbar and search helpers
 * settle the driver after each action, so assertions see finished work.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.adapter.ItemOrdenacaoAdapter;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.ordenaMenu.SimpleItemTouchHelperCallback;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.GetPath;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The drawer's list screens (refresh from the server, search), forbidden apps, checklists, menu order, privacy policy, clear list. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    private BackOffice server;
    /**
     * Its current field is the activity the assertions read; a test may set it by hand when it
     * returns to a screen it kept.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test on port 8089 and stopped in tearDown, so the next
        // test can start one on the same port.
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void institutionsRefreshShowsTheServersNewOneAndSearchFindsIt() {
        // The added institution has code 3. The query "nova" must find "Financeira Nova Ltda."
        // despite the capital letter, and must hide the institution stored at login.
        refreshThenSearch(R.string.btnAtualizarInstituicoes, ActivityListaInstituicoes.class, "instituicoes",
                "{\"Codigo\": 3, \"Nome\": \"Financeira Nova Ltda.\", \"Cnpj\": \"11444777000161\"}", "nova", "Banco Exemplo S.A.");
    }

    @Test
    public void yardsRefreshShowsTheServersNewOneAndSearchFindsIt() {
        // "andré" is not in the new yard's name, only in its city, so the search must also look at
        // the city.
        refreshThenSearch(R.string.btnAtualizarPatios, ActivityListaPatios.class, "locaisAutorizados",
                "{\"Codigo\": 3, \"Nome\": \"Pátio Leilão Sul\", \"Cnpj\": \"1\", \"Latitude\": -23.65, \"Longitude\": -46.70, \"Raio\": 250,"
                        + " \"Cidade\": \"Santo André\", \"TipoPatio\": 1, \"TempoEnvio\": 60, \"PlacasAutorizadas\": []}", "andré", "Pátio Revenda Centro");
    }

    @Test
    public void modalitiesRefreshShowsTheServersNewOneAndSearchFindsIt() {
        refreshThenSearch(R.string.btnAtualizarModalidade, ActivityListaModalidade.class, "modalidades",
                "{\"Codigo\": 102, \"Nome\": \"Leilão\", \"Visivel\": true, \"Ordem\": 3, \"Fotos\": [], \"Videos\": []}", "lei", "Delivery");
    }

    /** The list shows the database as the login left it; refresh pulls the server's data; search keeps the matches only. */
    private void refreshThenSearch(int item, Class<?> screen, String section, String entry, String query, String other) {
        // Login comes first and the entry is added afterwards, so the screen opened next still
        // shows only what login stored, without the new entry.
        driver.login("12345678909", "123456");
        JsonObject added = JsonParser.parseString(entry).getAsJsonObject();
        String name = added.get("Nome").getAsString();
        // The entry is appended to the section's "*" array in the server data; the refresh is
        // expected to return it.
        server.data().getAsJsonObject(section).getAsJsonArray("*").add(added);

        driver.drawer(driver.app.getString(item));
        assertEquals(screen, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains(other));
        assertFalse(driver.visibleTexts().contains(name));

        // The same menu id triggers the refresh on each list screen these tests open, not only on
        // the yards screen.
        toolbar(R.id.menu_refresh_patios);
        assertTrue(driver.describe(), driver.visibleTexts().contains(name));
        // Each query is lower case while the names start with a capital, so the match must ignore
        // case.
        search(query);
        assertTrue(driver.describe(), driver.visibleTexts().contains(name));
        assertFalse(driver.describe(), driver.visibleTexts().contains(other));
        // An empty query brings back the full list, with both the old and the refreshed entries.
        search("");
        assertTrue(driver.visibleTexts().contains(other) && driver.visibleTexts().contains(name));
    }

    @Test
    public void refreshWithTheBackOfficeDownGivesEachListBack() {
        driver.login("12345678909", "123456");
        // Stopped after login, so login succeeds and each refresh that follows finds no server.
        server.stop();
        // Goes through the yards, institutions, modalities and checklist screens in turn,
        // returning to the menu after each one.
        for (int item : new int[] {R.string.btnAtualizarPatios, R.string.btnAtualizarInstituicoes,
                R.string.btnAtualizarModalidade, R.string.btnAtualizarCheckList}) {
            driver.drawer(driver.app.getString(item));
            toolbar(R.id.menu_refresh_patios);
            // the failed refresh ends: the spinner goes and the list is shown again
            String screen = driver.current.getClass().getSimpleName();
            assertEquals(screen, View.VISIBLE, driver.current.findViewById(R.id.listView).getVisibility());
            assertEquals(screen, View.INVISIBLE, driver.current.findViewById(R.id.progress).getVisibility());
            // Back to the menu and settled, so the next drawer call starts from it.
            driver.current.onBackPressed();
            driver.settle();
        }
    }

    @Test
    public void forbiddenAppsListOnlyInstalledOnesAndRefreshSendsThePackages() {
        // Installed before login, so the forbidden app is already present when the list is first
        // built.
        driver.install("com.lexa.fakegps");
        Activity menu = driver.login("12345678909", "123456");
        driver.drawer(driver.app.getString(R.string.btnAtualizarBlacklist));
        assertEquals(ActivityListaBlacklist.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("Fake GPS Location"));

        // A new forbidden package is added on the server and installed on the device; it can
        // appear only after the refresh that follows.
        server.data().getAsJsonArray("blacklist").add(JsonParser.parseString("{\"Nome\": \"Spoofer\", \"Pacote\": \"org.example.spoofer\"}"));
        driver.install("org.example.spoofer");
        toolbar(R.id.menu_refresh_patios);
        List<String> texts = driver.visibleTexts();
        assertTrue(driver.describe(), texts.contains("Spoofer") && texts.contains("Fake GPS Location"));
        // A package on the server's list that is not installed must stay out of the list.
        assertFalse(texts.contains("AnyDesk"));
        // The device key under which the server records the sent packages. It falls back to an
        // empty string if the preference is absent, and then the lookup below fails.
        String key = android.preference.PreferenceManager.getDefaultSharedPreferences(driver.app).getString("IMEI", "");
        // The refresh must have sent the installed packages to the server, the new one included.
        assertTrue(server.data().getAsJsonObject("packages").getAsJsonObject(key).get("Pacotes").toString().contains("org.example.spoofer"));
        search("spoof");
        assertFalse(driver.visibleTexts().contains("Fake GPS Location"));

        // an app removed since the last refresh no longer counts
        shadowOf(driver.app.getPackageManager()).deletePackage("com.lexa.fakegps");
        // Finishes the list and makes the saved menu current again, so reopening the drawer item
        // builds a new list from the packages installed now.
        driver.current.finish();
        driver.current = menu;
        driver.drawer(driver.app.getString(R.string.btnAtualizarBlacklist));
        assertTrue(driver.visibleTexts().contains("Spoofer"));
        assertFalse(driver.visibleTexts().contains("Fake GPS Location"));
    }

    @Test
    public void checklistsAreListedRefreshedFromTheServerAndSearched() throws Exception {
        driver.login("12345678909", "123456");
        // Changes the first group of checklist "1" on the server, so its downloaded copy differs
        // from the file written at login.
        server.data().getAsJsonObject("checklists").getAsJsonArray("1").get(0).getAsJsonObject()
                .getAsJsonArray("Grupos").get(0).getAsJsonObject().addProperty("Descricao", "Sinalização");
        File checklist = new File(GetPath.getBranoViaPath() + "TabelaCheckList.xml");
        // Before the screen is opened, the file still holds the version written at login.
        assertFalse(Files.readString(checklist.toPath()).contains("Sinalização"));

        driver.drawer(driver.app.getString(R.string.btnAtualizarCheckList));
        assertEquals(ActivityListaCheckList.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains("TabelaCheckListMera.xml"));
        // Opening the screen alone downloads the changed checklist, without pressing refresh.
        assertTrue(Files.readString(checklist.toPath()).contains("Sinalização"));

        server.data().getAsJsonObject("checklists").getAsJsonArray("1").get(0).getAsJsonObject()
                .getAsJsonArray("Grupos").get(0).getAsJsonObject().addProperty("Descricao", "Faróis e lanternas");
        // The second change is fetched through the toolbar refresh.
        toolbar(R.id.menu_refresh_patios);
        assertTrue(Files.readString(checklist.toPath()).contains("Faróis e lanternas"));
        // No toast has been shown at all, so no checklist download failed.
        assertEquals("no download error for any checklist the app asks for", 0, ShadowToast.shownToastCount());

        search("TabelaCheckListMera");
        List<String> files = new ArrayList<>(driver.visibleTexts());
        // Drops every visible text that is not an .xml file name.
        files.removeIf(t -> !t.endsWith(".xml"));
        // Both file names start with the query, so both stay, in this order.
        assertEquals(List.of("TabelaCheckListMera.xml", "TabelaCheckListMeraSemMotor.xml"), files);

        // a checklist the server no longer has: the error is shown and the file kept
        server.data().getAsJsonObject("checklists").remove("1");
        // With checklist "1" gone from the server, the refresh must toast the download error and
        // leave the file with its last content.
        toolbar(R.id.menu_refresh_patios);
        assertEquals(driver.app.getString(R.string.msg_erro_baixar_checklist), ShadowToast.getTextOfLatestToast());
        assertTrue(Files.readString(checklist.toPath()).contains("Faróis e lanternas"));
    }

    @Test
    public void newMenuOrderAndHiddenModalityAreWhatTheMenuShows() {
        // Added before login so that the login download includes it; with Ordem 3 it comes after
        // the two modalities already listed.
        server.data().getAsJsonObject("modalidades").getAsJsonArray("*").add(JsonParser.parseString(
                "{\"Codigo\": 102, \"Nome\": \"Leilão\", \"BloqueioBlackList\": false, \"Visivel\": true, \"Ordem\": 3, \"Fotos\": [], \"Videos\": []}"));
        driver.login("12345678909", "123456");
        assertEquals(List.of("Fixa", "Delivery", "Leilão"), tiles());

        driver.current.findViewById(R.id.btnOrdernarLista).performClick();
        driver.settle();
        assertEquals(ActivityOrdenaModalidade.class, driver.current.getClass());
        RecyclerView list = driver.current.findViewById(R.id.recyclerView);
        // Leilão dragged to the top, passing Delivery then Fixa, as ItemTouchHelper does with the app's callback
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((ItemOrdenacaoAdapter) list.getAdapter());
        // Moving position 2 to 1 gives Fixa, Leilão, Delivery; the next move, from 1 to 0, gives
        // Leilão, Fixa, Delivery.
        drag.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // Runs the main looper's pending work, so the moved rows are laid out before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Delivery hidden with its switch
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtModalidade)).getText().toString().equals("Delivery")) {
                // The row is found by its text because the moves changed positions; clicking its
                // switch hides Delivery.
                row.findViewById(R.id.swVisivel).performClick();
            }
        }

        driver.current.onBackPressed();
        driver.settle();
        assertEquals(ActivityMenu.class, driver.current.getClass());
        // Back on the menu, the tiles follow the new order and leave out the hidden modality.
        assertEquals(List.of("Leilão", "Fixa"), tiles());
        // A freshly started menu shows the same order, so the change was stored and is not just
        // kept by the old screen.
        driver.start(ActivityMenu.class);
        assertEquals(List.of("Leilão", "Fixa"), tiles());
        // the modality list still holds the hidden one
        driver.drawer(driver.app.getString(R.string.btnAtualizarModalidade));
        assertTrue(driver.visibleTexts().contains("Delivery"));
    }

    @Test
    public void privacyPolicyOpensTheBackOfficesPageInTheBrowser() throws Exception {
        driver.login("12345678909", "123456");
        // drawer returns the intent that the item fired instead of following it.
        Intent view = driver.drawer(driver.app.getString(R.string.btnPoliticasPrivacidade));

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(driver.app.getString(R.string.url_politicas_privacidade), view.getDataString());
        // the browser's part
        assertEquals(200, ((HttpURLConnection) new URL(view.getDataString()).openConnection()).getResponseCode());
    }

    @Test
    public void clearListDeletesThisModalitysInspectionsAndTheirPhotos() throws Exception {
        driver.login("12345678909", "123456");
        // A real file stands in for the photo, so that its deletion can be checked.
        File photo = File.createTempFile("foto", ".jpg");
        // The test expects type 101 under Delivery's list; type 1 belongs to another modality,
        // whose inspection must survive.
        long mine = inspection(101, "ABC1D23", photo);
        long other = inspection(1, "XYZ9A87", null);
        RecyclerView grid = driver.current.findViewById(R.id.listMenu);
        // tiles gives the grid's children in order, so its index picks the matching child.
        grid.getChildAt(tiles().indexOf("Delivery")).findViewById(R.id.btnMenu).performClick();
        driver.settle();
        assertEquals(ActivityListaVistorias.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("ABC1D23"));

        driver.drawer(driver.app.getString(R.string.btnLimparLista));
        driver.press(driver.app.getString(R.string.txtSim));

        assertFalse(driver.visibleTexts().contains("ABC1D23"));
        // The database no longer holds any type 101 inspection or the removed inspection's photo
        // rows, and the photo file is gone.
        assertEquals(0, DAOVistoria.getInstace(driver.app).buscarVistorias(101).size());
        assertEquals(0, DAOFoto.getInstace(driver.app).getList(mine).size());
        assertFalse(photo.exists());
        // The other modality's first inspection is still the one created above.
        assertEquals(other, (long) DAOVistoria.getInstace(driver.app).buscarVistorias(1).get(0).getId());
    }

    /** An inspection as the new-inspection screen stores it, with a photo file if given. */
    private long inspection(int type, String plate, File photo) {
        Vistoria v = new Vistoria();
        v.setTipoVistoria(type);
        // The modality code reuses the type number, so one argument selects both.
        v.setCodModalidadeMovel(type);
        v.setPlaca(plate);
        v.setChassi("");
        v.setOS("");
        v.setStatus(0);
        v.setDataInicio(new Date());
        // insert returns the new row's id, which links the photo row and is returned to the
        // caller.
        long id = DAOVistoria.getInstace(driver.app).insert(v);
        if (photo != null) {
            Foto f = new Foto();
            f.setCodVistoria(id);
            f.setCodCategoria(12);
            f.setCaminho(photo.getAbsolutePath());
            DAOFoto.getInstace(driver.app).insert(f);
        }
        return id;
    }

    /**
     * Reads only the children the grid has laid out, in order; tiles outside the visible area are
     * left out.
     */
    private List<String> tiles() {
        List<String> names = new ArrayList<>();
        RecyclerView grid = driver.current.findViewById(R.id.listMenu);
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtDescricao)).getText().toString());
        }
        return names;
    }


    /**
     * Invokes the toolbar item the way a tap would, then settles so its work has ended before any
     * assertion.
     */
    private void toolbar(int id) {
        ((Toolbar) driver.current.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        driver.settle();
    }

    private void search(String text) {
        MenuItem item = ((Toolbar) driver.current.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // Expanding the item first puts the SearchView in place; setQuery with submit false goes
        // through the text-change path only.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        driver.settle();
    }
}
