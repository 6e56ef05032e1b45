/*
 * Tests the login screen, the data a login pulls and the menu it leads to, against a back office
 * on port 8089. Each test logs in through AppDriver, or starts a screen directly. It then checks
 * the visible texts, the started intents, the app's default SharedPreferences and the server's own
 * records: sessions, data() and the request log. Several tests steer the guards by writing
 * preference timestamps, build tags, global settings or connectivity before restarting
 * ActivityMenu. The server is started before the driver and stopped in tearDown, which the offline
 * test relies on after it stops the server itself.
 */
package br.com.welvanix.branovia.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityOrdenaModalidade;
import br.com.welvanix.branovia.delivery.db.Instituicao;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.persistence.DAOCamera;
import br.com.welvanix.branovia.delivery.persistence.DAOInstituicao;
import br.com.welvanix.branovia.delivery.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.util.GetPath;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Log in from the start, the reference data it pulls, the menu and drawer, logout and exit, and the guards. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    /**
     * Credentials the back office accepts; "000000" is refused in the refusal test.
     */
    private static final String USER = "12345678909";
    private static final String PASSWORD = "123456";
    private BackOffice server;
    private AppDriver driver;
    /**
     * Default shared preferences where the app keeps login, expires, expires-local and the next
     * fetch date.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        prefs = PreferenceManager.getDefaultSharedPreferences(driver.app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginKeepsSessionAndShowsCompanyModalitiesInServerOrder() {
        // Swaps the server order, so Delivery (second entry, Ordem 1) must be shown before Fixa
        // (first entry, Ordem 2).
        JsonArray modalidades = server.data().getAsJsonObject("modalidades").getAsJsonArray("*");
        modalidades.get(0).getAsJsonObject().addProperty("Ordem", 2);
        modalidades.get(1).getAsJsonObject().addProperty("Ordem", 1);

        driver.login(USER, PASSWORD);

        assertEquals(ActivityMenu.class, driver.current.getClass());
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.indexOf("Delivery") >= 0 && texts.indexOf("Delivery") < texts.indexOf("Fixa"));
        assertTrue(texts.contains("ECV Centro"));
        assertTrue(server.data().getAsJsonObject("sessions").has(USER));
        assertEquals(USER, prefs.getString("login", null));
        assertTrue(new File(GetPath.getBranoViaImagemUsuarioMiniatura()).length() > 0);
        // expires-local is expected about four hours ahead, within a minute. expires must lie more
        // than 167 hours ahead, one hour short of a week.
        long fourHours = System.currentTimeMillis() + 4 * 3600_000L;
        assertTrue(Math.abs(prefs.getLong("expires-local", 0) - fourHours) < 60_000);
        assertTrue(prefs.getLong("expires", 0) > System.currentTimeMillis() + 167 * 3600_000L);
    }

    @Test
    public void loginPullsReferenceDataSettingsChecklistsAndFaceModel() {
        driver.login(USER, PASSWORD);

        List<String> names = new ArrayList<>();
        DAOModalidade modalidades = DAOModalidade.getInstace(driver.app);
        for (ModalidadeMovel m : modalidades.buscarTodos()) {
            names.add(m.getNome() + ":" + modalidades.buscarCategoriaFotos(m.getId()).size());
        }
        // Each entry is name:photo-category count, in the order buscarTodos returns.
        assertEquals(List.of("Fixa:5", "Delivery:3"), names);
        assertEquals(2, modalidades.buscarConfiguracoesVideo().size());
        List<String> yards = new ArrayList<>();
        for (LocalAutorizado l : DAOLocalAutorizado.getInstace(driver.app).buscarTodos()) {
            yards.add(l.getNome());
        }
        assertEquals(List.of("Pátio Revenda Centro", "Pátio Seguradora Norte"), yards);
        List<String> institutions = new ArrayList<>();
        for (Instituicao i : DAOInstituicao.getInstace(driver.app).buscarTodos()) {
            institutions.add(i.getNome());
        }
        assertEquals(List.of("Banco Exemplo S.A.", "Seguradora Exemplo S.A."), institutions);
        assertEquals(2, DAOCamera.getInstace(driver.app).buscarTodos().size());
        assertTrue(prefs.getString("configEspecificos", "").contains("PorcentagemRecFacialSP"));
        assertTrue(prefs.getString("configuracoesGlobais", "").contains("NovoRecFacialSP"));
        assertTrue(new File(GetPath.getBranoViaPath() + "TabelaCheckList.xml").exists());
        // The custom checklist file is named after the first customised checklist the server
        // holds.
        String custom = server.data().getAsJsonObject("checklistsCustomizados").getAsJsonArray("*").get(0).getAsJsonObject().get("Nome").getAsString();
        assertTrue(new File(GetPath.getBranoViaPath() + custom).exists());
        assertTrue(new File(GetPath.getBranoViaPath() + "TabelaCategoriasFoto.xml").exists());
        assertTrue(new File(br.com.branovia.utils.files.PathUtil.getModelPath()).length() > 0);
    }

    @Test
    public void formAndServerRefusalsShowTheirMessages() {
        // Empty password, then empty login, then a wrong password. Only the last reaches the
        // server, and it leaves no session behind.
        driver.login(USER, "");
        assertEquals(ActivityLogin.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.error_invalid_password)));

        driver.login("", PASSWORD);
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.error_field_login_required)));

        driver.login(USER, "000000");
        assertEquals(ActivityLogin.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("Usuário ou senha inválidos."));
        assertFalse(server.data().getAsJsonObject("sessions").has(USER));
    }

    @Test
    public void menuTileOpensItsInspectionsUnlessItBlocksAnInstalledForbiddenAppAndReorderOpens() {
        // Turns blocking off for the second server modality, Delivery, so only Fixa stays blocked
        // once the package is installed.
        server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(1).getAsJsonObject().addProperty("BloqueioBlackList", false);
        driver.install("com.lexa.fakegps");
        driver.login(USER, PASSWORD);
        tile("Delivery").performClick();
        // getNextStartedActivity consumes the intent, so each later check sees only what came
        // after it.
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(ActivityListaVistorias.class.getName(), next.getComponent().getClassName());
        // The Delivery tile passes tipoVistoria 101 to the list screen.
        assertEquals(101, next.getIntExtra("tipoVistoria", 0));

        driver.current.findViewById(R.id.btnOrdernarLista).performClick();
        assertEquals(ActivityOrdenaModalidade.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());

        tile("Fixa").performClick();
        // Runs the posted main-thread work so the refusal dialog is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.txtErroAppsNaoPermitidos)));
        // Null proves the blocked Fixa tile started no screen at all.
        assertEquals(null, shadowOf(driver.app).getNextStartedActivity());
    }

    @Test
    public void drawerHeaderShowsUserAndLogoutReturnsToLogin() {
        driver.login(USER, PASSWORD);
        NavigationView nav = driver.current.findViewById(R.id.navigation_view);
        View header = nav.getHeaderView(0);
        assertEquals("Vistoriador de Teste", ((android.widget.TextView) header.findViewById(R.id.txtUsuarioNome)).getText().toString());

        MenuItem logout = null;
        // Matches the drawer item by its title string. The last match wins if several share it.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            if (nav.getMenu().getItem(i).getTitle().toString().equals(driver.app.getString(R.string.btnLogout))) {
                logout = nav.getMenu().getItem(i);
            }
        }
        assertNotNull(logout);
        nav.getMenu().performIdentifierAction(logout.getItemId(), 0);
        // Advances the main looper's clock by 300 ms so delayed posts from the logout run before
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        driver.settle();

        assertEquals(ActivityLogin.class, driver.current.getClass());
        // The login form comes back with the last user already filled in.
        assertEquals(USER, ((android.widget.TextView) driver.current.findViewById(R.id.txtUsuario)).getText().toString());
    }

    @Test
    public void exitLogsOutOnServerAndClosesTheApp() {
        driver.login(USER, PASSWORD);
        driver.current.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.msg_sair_aplicativo)));

        // Swaps in a SecurityManager so System.exit throws ProcessEnded instead of ending the test
        // JVM. checkPermission allows everything else, including restoring the old manager in
        // finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnded();
            }
        });
        try {
            driver.press(driver.app.getString(R.string.txtSim));
            // An Error, so the RuntimeException catch below cannot swallow it when exit is never
            // called.
            throw new AssertionError("the app did not close");
        } catch (RuntimeException e) {
            // the process ends here on a device
            assertTrue(e.toString(), e instanceof ProcessEnded || e.getCause() instanceof ProcessEnded);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(driver.current.isFinishing());
        // Exiting must also end the session on the server.
        assertFalse(server.data().getAsJsonObject("sessions").has(USER));
    }

    @Test
    public void offlineLoginOnlyForSameUserWithinTheWeek() {
        driver.login(USER, PASSWORD);
        driver.start(ActivityLogin.class);
        // No server and no active network, so only an offline login can succeed.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        // A different user is refused with the weekly-login message, even offline.
        driver.login("98765432100", "654321");
        assertEquals(ActivityLogin.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.msg_erro_login_semanal)));

        driver.login(USER, PASSWORD);
        assertEquals(ActivityMenu.class, driver.current.getClass());

        driver.start(ActivityLogin.class);
        // Moving expires one second into the past makes the same user's offline login fail too.
        prefs.edit().putLong("expires", System.currentTimeMillis() - 1000).commit();
        driver.login(USER, PASSWORD);
        assertEquals(ActivityLogin.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.msg_erro_login_semanal)));
    }

    @Test
    public void expiredLocalSessionSendsMenuToLogin() {
        driver.login(USER, PASSWORD);
        // Only the four-hour local expiry is pushed into the past; the week-long one is left as it
        // was.
        prefs.edit().putLong("expires-local", System.currentTimeMillis() - 1000).commit();

        driver.start(new Intent(driver.app, ActivityMenu.class));

        assertEquals(ActivityLogin.class, driver.current.getClass());
    }

    @Test
    public void checklistsAreFetchedAtMostOnceADay() {
        driver.login(USER, PASSWORD);
        assertEquals(1, count("GET /api/Checklist/GetCheckListCustomizada"));
        // After the first fetch, the next fetch date is set more than 23 hours ahead.
        assertTrue(prefs.getLong("DataProximoEnvioAplicativosInstalados", 0) > System.currentTimeMillis() + 23 * 3600_000L);

        driver.start(ActivityMenu.class);
        // Restarting the menu before that date sends no second checklist request.
        assertEquals(1, count("GET /api/Checklist/GetCheckListCustomizada"));

        // Moving the date into the past is what triggers the second fetch.
        prefs.edit().putLong("DataProximoEnvioAplicativosInstalados", System.currentTimeMillis() - 1000).commit();
        driver.start(ActivityMenu.class);
        assertEquals(2, count("GET /api/Checklist/GetCheckListCustomizada"));
    }

    @Test
    public void rootDeveloperModeAndManualTimeZoneBlockTheApp() {
        driver.login(USER, PASSWORD);

        // test-keys build tags trigger the root message. Each later step first clears the previous
        // trigger, so only one check fails at a time.
        ShadowBuild.setTags("test-keys");
        driver.start(ActivityMenu.class);
        assertTrue(showing(driver.app.getString(R.string.msg_erro_root_enabled)));

        ShadowBuild.setTags("release-keys");
        Settings.Global.putInt(driver.app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        driver.start(ActivityMenu.class);
        assertTrue(showing(driver.app.getString(R.string.msg_erro_developer_enabled)));

        Settings.Global.putInt(driver.app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        // With developer mode off again, disabling automatic time zone leaves only the time zone
        // check to fail.
        Settings.Global.putInt(driver.app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        driver.start(ActivityMenu.class);
        assertTrue(showing(driver.app.getString(R.string.msg_erro_fuso_horario_enable)));
    }

    /**
     * Finds the menu row whose description equals name and returns its button. Throws with the
     * screen description when no attached row matches.
     */
    private View tile(String name) {
        androidx.recyclerview.widget.RecyclerView list = driver.current.findViewById(R.id.listMenu);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((android.widget.TextView) item.findViewById(R.id.txtDescricao)).getText().toString().equals(name)) {
                return item.findViewById(R.id.btnMenu);
            }
        }
        throw new AssertionError("no tile " + name + " in " + driver.describe());
    }

    /** A dialog with this message is open on screen, under any that came later. */
    private static boolean showing(String message) {
        // ShadowDialog keeps dismissed dialogs too, so isShowing filters them out.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView text = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match against the server's log, such as "GET /api/Checklist/GetCheckListCustomizada".
     */
    private long count(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    /**
     * A SecurityException, so checkExit can throw it like a normal exit refusal.
     */
    private static class ProcessEnded extends SecurityException {
    }
}
