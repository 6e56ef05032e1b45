/*
 * Robolectric tests of the clock-in screen opened from the drawer, run against the BackOffice
 * server on port 8089. open can first approve a registration; it then logs in, sets the position,
 * and waits for the screen to show it and the nearby yard. Tapping the clock-in button starts the
 * face match, and capture answers the face camera screen with a JPEG. The server's "pontos" array
 * shows whether a clock-in was kept. The new-inspection tests also use capture.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backoffice.BackOffice;
import br.com.branovia.cadastro.ActivityCadastroTest;
import br.com.branovia.cadastro.ActivityComparar;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.libreconhecimento.camera.FaceActivity2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Clock-in from the drawer: position and yard, the face match, and the clock-in the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRegistraPontoTest {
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

    /** A user with an approved registration opens the clock-in at this position. */
    private void open(boolean registered, double latitude, double longitude) throws Exception {
        // Without an approved registration the user has no stored face, which the last test relies
        // on.
        if (registered) {
            ActivityCadastroTest.approved(server, driver);
        }
        driver.login("12345678909", "123456");
        // The position is set after login and before the screen opens; the wait gives the screen
        // time to show it and look up yards.
        driver.position(latitude, longitude);
        driver.drawer(driver.app.getString(R.string.btnPontoMobile));
        driver.waitFor(1500);
    }

    /** The face capture screen in front takes this photo. */
    public static void capture(AppDriver driver, byte[] face) throws Exception {
        assertEquals(FaceActivity2.class, driver.current.getClass());
        Intent asked = driver.current.getIntent();
        // The photo is written to the directory and name the capture screen was asked for, with
        // ".jpg" added. The screen is then finished with code 1 and its own intent.
        Files.write(new File(asked.getStringExtra("directory"), asked.getStringExtra("name") + ".jpg").toPath(), face);
        driver.finishWith(1, asked);
    }

    @Test
    public void clockInAtAYardAfterTheRegisteredFaceIsMatchedIsKeptByThisMachinesServer() throws Exception {
        open(true, -23.5489, -46.6388);
        // At this position the screen shows the coordinates and the nearby yard "Pátio Revenda
        // Centro".
        assertTrue(driver.describe(), driver.visibleTexts().containsAll(List.of("LAT: -23.5489; LON: -46.6388", "Pátio Revenda Centro")));

        driver.current.findViewById(R.id.btnRegistraPonto).performClick();
        driver.settle();
        capture(driver, ActivityCadastroTest.jpeg(0x10a050));

        JsonObject kept = server.data().getAsJsonArray("pontos").get(0).getAsJsonObject();
        // The kept clock-in carries user 10 and company 1, and success returns to the menu.
        assertEquals(10, kept.get("CodUsuario").getAsInt());
        assertEquals(1, kept.get("CodEmpresa").getAsInt());
        assertEquals("Ponto registrado com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityMenu.class, driver.current.getClass());
    }

    @Test
    public void clockInTheServerRefusesForAUserNoLongerLinkedToTheCompanyFailsAndKeepsTheScreen() throws Exception {
        open(true, -23.5489, -46.6388);
        // The office unlinks the user from its companies after the login: the clock-in gets 404.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().add("Empresas", new JsonArray());

        driver.current.findViewById(R.id.btnRegistraPonto).performClick();
        driver.settle();
        capture(driver, ActivityCadastroTest.jpeg(0x10a050));

        // With the user unlinked, nothing is kept, a failure toast shows and the clock-in screen
        // stays open.
        assertEquals(0, server.data().getAsJsonArray("pontos").size());
        assertEquals("Falha ao registrar ponto, tente novamente mais tarde", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityRegistraPonto.class, driver.current.getClass());
    }

    @Test
    public void retryStartsTheMatchAgainAndAnotherPersonsFaceIsRefusedWithoutAClockIn() throws Exception {
        open(true, -23.5505, -46.6333);
        driver.current.findViewById(R.id.btnRegistraPonto).performClick();
        driver.settle();

        // Finishing the face camera with code 3 sends the match round again to a new capture; the
        // last five screens record that path.
        driver.finishWith(3, driver.current.getIntent());
        assertEquals(List.of("ActivityRegistraPonto", "ActivityComparar", "FaceActivity2", "ActivityComparar", "FaceActivity2"),
                driver.screens.subList(driver.screens.size() - 5, driver.screens.size()));
        // This photo is refused: the clock-in screen returns with the refusal and no clock-in is
        // kept.
        capture(driver, ActivityCadastroTest.jpeg(0x3070c0));
        assertEquals(ActivityRegistraPonto.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("Imagem não aprovada. Tente novamente."));
        assertEquals(0, server.data().getAsJsonArray("pontos").size());
    }

    @Test
    public void outsideAnyYardOrWithoutARegistrationTheMatchDoesNotStart() throws Exception {
        // A position far from any yard: the tap shows "Selecione um local válido." and no match
        // starts.
        open(false, -23.60, -46.70);
        driver.current.findViewById(R.id.btnRegistraPonto).performClick();
        driver.settle();
        assertTrue(driver.describe(), driver.visibleTexts().contains("Selecione um local válido."));
        driver.press("OK");

        // Now at a yard, but with no approved registration the user's image is not found and
        // ActivityComparar never opens.
        driver.position(-23.5505, -46.6333);
        driver.waitFor(1500);
        driver.current.findViewById(R.id.btnRegistraPonto).performClick();
        driver.settle();
        assertTrue(driver.describe(), driver.visibleTexts().contains("Não foi possível encontrar a imagem do usuário."));
        assertFalse(driver.screens.contains("ActivityComparar"));
    }
}
