/*
 * Robolectric tests of starting a new inspection, driven through AppDriver against a BackOffice
 * server on port 8089 whose JSON data the tests both seed and read back. Each test logs in, opens
 * a modality's inspection list, hands the OCR screen a plate or none, then types a RENAVAM and
 * taps start. The test then expects either the tabs screen holding the saved Vistoria, or the
 * new-inspection screen with an error and no stored row. The static helpers openList, plate,
 * correct and start must run in that order, and other test classes reuse them with their own
 * driver.
 */
package br.com.welvanix.branovia.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backoffice.BackOffice;
import br.com.branovia.cadastro.ActivityCadastroTest;
import br.com.branovia.camerax.view.ocr.ActivityOcr;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityRegistraPontoTest;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoriaTest;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.GetPath;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A new inspection: the plate from the OCR screen or typed, the vehicle query, the yard, the saved inspection. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNovaVistoriaTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Port 8089 is used by all four test classes here; tearDown stops the server so the next
        // setUp can bind the port again.
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        // The starting position: the fixed modality's area check and the yard lookup both compare
        // against it, and the first test expects its latitude stored on the inspection as the
        // string "-23.5505".
        driver.position(-23.5505, -46.6333);
    }

    @After
    public void tearDown() {
        server.stop();
        // revendaAtTheYard sets this system property; clearing it keeps real spinner selection
        // from carrying into later tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void plateReadByOcrOpensTabsWithTheServersVehicleData() {
        openList(driver, "Fixa");
        plate(driver, "ABC1D23");
        // The plate the OCR screen handed back lands in the plate field.
        assertEquals("ABC1D23", text(R.id.etLetrasPlaca));

        start(driver, "00123456789");

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        // The vehicle's model, colour and chassis come from the server's answer to the state query
        // and are shown on the tabs.
        assertTrue(driver.visibleTexts().containsAll(List.of("VW/GOL 1.0", "PRATA", "9BWZZZ377VT004251")));
        Vistoria v = ((ActivityTabsVistoria) driver.current).getVistoria();
        assertEquals("ABC1D23", v.getPlacaOCR());
        assertNotNull(v.getImagemOCR());
        assertEquals(StatusVistoriaEnum.INCOMPLETA.getValue(), v.getStatus());
        assertEquals("-23.5505", v.getLatitude());
        // The server records each state query in "consultas"; the first one must carry the RENAVAM
        // typed in start.
        JsonObject consulta = server.data().getAsJsonArray("consultas").get(0).getAsJsonObject();
        assertEquals("00123456789", consulta.get("renavam").getAsString());
    }

    @Test
    public void unknownPlateShowsTheServersMessageAndSavesNothing() {
        openList(driver, "Fixa");
        // Passing null makes plate finish the OCR screen with code 2 and no "placa" extra, so the
        // plate field stays disabled until a correction reason is chosen.
        plate(driver, null);
        assertFalse(driver.current.findViewById(R.id.etLetrasPlaca).isEnabled());
        // Picking the reason in row 2 enables the plate field so a plate can be typed.
        correct(driver, 2);
        ((TextView) driver.current.findViewById(R.id.etLetrasPlaca)).setText("QQQ1A11");

        start(driver, "00000000000");

        // For this RENAVAM the server answers that the vehicle is not found: the screen stays put,
        // shows the server's message, and buscarVistorias(1) finds no saved inspection.
        assertEquals(ActivityNovaVistoria.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("Veículo não encontrado na base estadual."));
        assertTrue(DAOVistoria.getInstace(driver.app).buscarVistorias(1).isEmpty());
    }

    @Test
    public void correctedPlateKeepsTheReasonAndTheOcrReading() {
        openList(driver, "Fixa");
        plate(driver, "ABC1D28");
        assertFalse(driver.current.findViewById(R.id.etLetrasPlaca).isEnabled());
        // Opening the reason screen and backing out without picking a row must leave the field
        // disabled; only a chosen reason, through correct, enables it.
        driver.current.findViewById(R.id.btnCorrigirPlaca).performClick();
        driver.settle();
        driver.current.onBackPressed();
        driver.settle();
        assertFalse(driver.current.findViewById(R.id.etLetrasPlaca).isEnabled());
        correct(driver, 2);
        assertTrue(driver.current.findViewById(R.id.etLetrasPlaca).isEnabled());
        ((TextView) driver.current.findViewById(R.id.etLetrasPlaca)).setText("ABC1D23");

        start(driver, "00123456789");

        Vistoria v = ((ActivityTabsVistoria) driver.current).getVistoria();
        // The typed plate becomes the plate and the OCR reading is kept apart; the reason picked
        // in row 2 is stored as 3.
        assertEquals("ABC1D23", v.getPlaca());
        assertEquals("ABC1D28", v.getPlacaOCR());
        assertEquals(3, (int) v.getMotivoCorrecao());
    }

    @Test
    public void fixedInspectionOutsideTheCompanysRadiusIsRefused() {
        openList(driver, "Fixa");
        plate(driver, "ABC1D23");
        // 0.01 degrees further south, about 1.1 km from the starting point, which puts the device
        // outside the fixed modality's allowed area.
        driver.position(-23.5605, -46.6333);

        start(driver, "00123456789");

        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(R.string.msg_erro_local_autorizado)));
        // The refusal comes before the state query, so the server recorded none.
        assertTrue(server.data().getAsJsonArray("consultas").isEmpty());
    }

    @Test
    public void mobileInspectionTakesTheNearbyYardAndTheInstitution() {
        revendaAtTheYard();

        start(driver, "00123456789");

        Vistoria v = ((ActivityTabsVistoria) driver.current).getVistoria();
        // The mobile modality takes yard 1, yard type 1, institution 1 and a send window of 60
        // from the server's data.
        assertEquals(1, (int) v.getCodLocalAutorizado());
        assertEquals(1, (int) v.getTipoPatioVistoriaMovel());
        assertEquals(1, (int) v.getCodInstituicao());
        assertEquals(60L, (long) v.getTempoValidadeEnvio());
    }

    @Test
    public void initialFaceCheckStartsTheInspectionOnlyOnAnApprovedMatchAndTheUploadHoldsTheFace() throws Exception {
        // The first modality in the server's list gets an initial face check and empty photo and
        // video lists, and the first global setting's value is set to "true".
        JsonObject fixa = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject();
        fixa.addProperty("ReconhecimentoFacialInicial", true);
        fixa.add("Fotos", new JsonArray());
        fixa.add("Videos", new JsonArray());
        server.data().getAsJsonArray("configuracoesGlobais").get(0).getAsJsonObject().addProperty("Valor", "true");
        // An approved registration gives the face check a stored face to match against.
        ActivityCadastroTest.approved(server, driver);
        openList(driver, "Fixa");
        plate(driver, "ABC1D23");

        start(driver, "00123456789");
        // The first capture is refused: the new-inspection screen stays, shows the refusal and
        // saves nothing. After OK, start is tapped again, a new capture opens, and the second
        // photo is approved.
        ActivityRegistraPontoTest.capture(driver, ActivityCadastroTest.jpeg(0x5010a0));
        assertEquals(ActivityNovaVistoria.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().contains("Imagem não aprovada. Tente novamente."));
        assertTrue(DAOVistoria.getInstace(driver.app).buscarVistorias(1).isEmpty());
        driver.press("OK");
        driver.current.findViewById(R.id.btnIniciaVistoria).performClick();
        driver.settle();
        ActivityRegistraPontoTest.capture(driver, ActivityCadastroTest.jpeg(0x10a050));

        assertEquals(driver.describe(), ActivityTabsVistoria.class, driver.current.getClass());
        long id = ((ActivityTabsVistoria) driver.current).getVistoria().getId();
        ActivityTabsVistoriaTest.finish(driver);
        // Gives the finished inspection time to be posted before the server's data is read.
        driver.waitFor(1500);
        // The server's code for the posted inspection is kept on the local row and is the key in
        // the server's "vistorias" object.
        Integer sentId = DAOVistoria.getInstace(driver.app).buscarVistoriaPorID(id).getCodInspecaoMovelUGC();
        JsonObject sent = server.data().getAsJsonObject("vistorias").getAsJsonObject(String.valueOf(sentId));
        // The face goes in the posted inspection's FotosRec (its file goes with the photos' upload).
        JsonObject face = sent.getAsJsonArray("FotosRec").get(0).getAsJsonObject();
        // The face is posted with photo category 127 and an image hash 32 characters long.
        assertEquals(127, face.get("IdCategoriaFoto").getAsInt());
        assertEquals(32, face.get("HashImagem").getAsString().length());
    }

    @Test
    public void mobileInspectionWithoutTheStateQueryIsSavedWithTheYardAndTheSendWindow() {
        revendaAtTheYard();
        // With the query box unticked the inspection is saved at once, with no query callback.
        ((android.widget.CheckBox) driver.current.findViewById(R.id.checkConsultaBaseEstadual)).setChecked(false);

        start(driver, "00123456789");

        assertEquals(driver.describe(), ActivityTabsVistoria.class, driver.current.getClass());
        // No state query was sent.
        assertTrue(server.data().getAsJsonArray("consultas").isEmpty());
        long id = ((ActivityTabsVistoria) driver.current).getVistoria().getId();
        // The stored row, as a new process reads it, not greenDAO's cached object.
        ((ApplicationContext) driver.app).getDaoSession().clear();
        Vistoria v = DAOVistoria.getInstace(driver.app).buscarVistoriaPorID(id);
        assertEquals(Integer.valueOf(1), v.getCodLocalAutorizado());
        assertEquals(Integer.valueOf(1), v.getTipoPatioVistoriaMovel());
        assertEquals(Long.valueOf(60), v.getTempoValidadeEnvio());
    }

    /**
     * Adds the mobile modality "Revenda" (yard type 1, yard required, institution required), opens
     * it with a read plate and moves next to its one nearby yard.
     */
    private void revendaAtTheYard() {
        // Spinners select as on a device: re-selecting the selected yard tells no listener.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // deepCopy keeps these edits off the first entry; the copy is appended after it, so the
        // menu gets a second tile named "Revenda".
        JsonArray modalidades = server.data().getAsJsonObject("modalidades").getAsJsonArray("*");
        JsonObject revenda = modalidades.get(0).getAsJsonObject().deepCopy();
        revenda.addProperty("Codigo", 2);
        revenda.addProperty("Nome", "Revenda");
        revenda.addProperty("TipoPatio", 1);
        revenda.addProperty("ValidacaoGeoPosicao", "P");
        revenda.addProperty("Instituicao", "S");
        modalidades.add(revenda);
        openList(driver, "Revenda");
        plate(driver, "ABC1D23");
        // The position is first set to the starting point and then moved about 0.0016 degrees
        // north and 0.0055 degrees west. Each wait gives the screen time to process the update,
        // and after the move the yard spinner offers exactly one yard.
        driver.position(-23.5505, -46.6333);
        driver.waitFor(2500);
        driver.position(-23.5489, -46.6388);
        driver.waitFor(1500);
        assertEquals(1, ((android.widget.Spinner) driver.current.findViewById(R.id.spinnerLocaisAutorizados)).getCount());
    }

    /** Logs in (unless the menu is in front) and taps the modality's tile on the menu. */
    public static void openList(AppDriver driver, String modalidade) {
        // Logging in ends on the menu, so a test that is already on the menu skips the login.
        if (!(driver.current instanceof br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu)) {
            driver.login("12345678909", "123456");
        }
        ViewGroup grid = driver.current.findViewById(R.id.listMenu);
        // Tiles are matched on their description text. The first match is clicked and must open
        // the inspection list; if no tile matches, the error lists what the screen shows.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (modalidade.equals(((TextView) tile.findViewById(R.id.txtDescricao)).getText().toString())) {
                tile.findViewById(R.id.btnMenu).performClick();
                driver.settle();
                assertEquals(ActivityListaVistorias.class, driver.current.getClass());
                return;
            }
        }
        throw new AssertionError("no tile " + modalidade + " in " + driver.describe());
    }

    /**
     * The list's new-inspection button opens the OCR screen; the host writes the photo it would
     * have captured and the screen hands back the plate it read (code 1) or none (code 2).
     */
    public static void plate(AppDriver driver, String placa) {
        driver.current.findViewById(R.id.btnNovaVistoria).performClick();
        driver.settle();
        assertEquals(ActivityOcr.class, driver.current.getClass());
        // A blank 1280x720 JPEG is written at GetPath.getOcrPath(), the OCR photo path, so the
        // new-inspection screen finds a photo there; the first test expects it kept as the
        // inspection's OCR image.
        Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        File file = new File(GetPath.getOcrPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The result copies the OCR screen's own launching intent, so its extras go back with it.
        Intent result = new Intent(driver.current.getIntent());
        if (placa != null) {
            result.putExtra("placa", placa);
        }
        driver.finishWith(placa != null ? 1 : 2, result);
        assertEquals(ActivityNovaVistoria.class, driver.current.getClass());
    }

    /** "Corrigir placa": the user picks the reason in this row of the reason screen. */
    public static void correct(AppDriver driver, int row) {
        driver.current.findViewById(R.id.btnCorrigirPlaca).performClick();
        driver.settle();
        ListView reasons = driver.current.findViewById(R.id.list);
        // Clicks the row's child view with position and id both equal to row, so row must be under
        // the number of list children that are laid out.
        reasons.performItemClick(reasons.getChildAt(row), row, row);
        driver.settle();
    }

    /** Types the RENAVAM and taps the start button. */
    public static void start(AppDriver driver, String renavam) {
        ((TextView) driver.current.findViewById(R.id.etRenavam)).setText(renavam);
        // settle runs the work the click queued, which may include the server call, before the
        // caller asserts.
        driver.current.findViewById(R.id.btnIniciaVistoria).performClick();
        driver.settle();
    }

    /**
     * Reads the text of a view on the screen in front.
     */
    private String text(int id) {
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }
}
