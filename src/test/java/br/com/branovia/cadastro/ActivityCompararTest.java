/*
 * Exercises face matching at three levels: the drawer test and capture screens through the real
 * activities against a fresh local server, the movement validator fed synthetic face outlines, and
 * the anti-spoofing instance fed synthetic frames. Screen tests write the capture file where the
 * launching intent asks, finish the capture with a chosen result code, then read the menu's dialog
 * or the recorded screen list. The validator and FasInstance tests bypass the camera and record
 * callbacks into lists or check isReal. Registration data come from ActivityCadastroTest.approved,
 * so the registered face bytes are jpeg(0x10a050).
 */
package br.com.branovia.cadastro;

import static br.com.branovia.cadastro.ActivityCadastroTest.CPF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.libreconhecimento.camera.FaceActivity2;
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay;
import br.com.welvanix.libreconhecimento.core.fas.FasInstance;
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback;
import br.com.welvanix.libreconhecimento.core.moviment.MovimentValidator;
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback;
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX;
import br.com.welvanix.libreconhecimento.dicas.ActivityDicas;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Face match: the drawer's test of it, the capture screen and its tips, the result codes its
 * caller reads, and the rules of the capture (guide area and movement, anti-spoofing).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCompararTest {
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

    @Test
    public void drawerTestApprovesTheRegisteredFaceAndHoldsALesserMatchToTheModalitysPercentage() throws Exception {
        ActivityCadastroTest.approved(server, driver);
        driver.login(CPF, "123456");
        byte[] registered = ActivityCadastroTest.jpeg(0x10a050);

        // Registered and captured bytes are identical here, which gives 100.0.
        assertEquals("Aprovado \nResultado: 100.0", drawerTest(registered));
        // Two thirds alike: under the modality's 70 (PorcentagemRecFacialSP), over the portal's 60.
        byte[] partly = registered.clone();
        // Bytes from index length*65/100 onward are XORed with 0x5a; with 1000 bytes, indexes 650
        // to 999 change. The prefix check pins only the character after "Resultado: ".
        for (int i = partly.length * 65 / 100; i < partly.length; i++) partly[i] ^= 0x5a;
        String refused = drawerTest(partly);
        assertTrue(refused, refused.startsWith("Imagem não aprovada. Tente novamente.\nResultado: 6"));
    }

    /**
     * The drawer's face-recognition test with this capture; the message the menu then shows, which
     * the user closes (the menu's registration check opens and closes its own progress after it).
     */
    private String drawerTest(byte[] capture) throws Exception {
        // register is read with true as its default, so a missing extra also fails the check.
        // NEGATIVE_MAX must arrive as 30.
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnTesteReconhecimentoFacial));
        assertEquals(FaceActivity2.class, driver.current.getClass());
        Intent asked = driver.current.getIntent();
        assertFalse(asked.getBooleanExtra("register", true));
        assertEquals(30f, asked.getFloatExtra("NEGATIVE_MAX", 0), 0);
        // Writing the file and finishing with code 1 and the launching intent completes the
        // capture the way the menu expects.
        Files.write(new File(asked.getStringExtra("directory"), asked.getStringExtra("name") + ".jpg").toPath(), capture);
        driver.finishWith(1, asked);
        assertEquals(ActivityMenu.class, driver.current.getClass());
        android.app.Dialog shown = null;
        // If several dialogs are showing, the last one listed is kept.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d;
        assertTrue(driver.describe(), shown != null);
        String message = ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so that the next call's search does not find it again.
        shown.dismiss();
        return message;
    }

    @Test
    public void tipsFromTheCaptureScreenListTheFourTips() {
        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        // The registration screen's face image opens the capture. Any dialog it raises is closed
        // first so the tutorial button can be pressed.
        driver.current.findViewById(R.id.imageViewFace).performClick();
        driver.settle();
        dismissDialog();
        driver.current.findViewById(br.com.welvanix.libreconhecimento.R.id.btnTutorial).performClick();
        driver.settle();

        assertEquals(ActivityDicas.class, driver.current.getClass());
        assertTrue(driver.describe(), driver.visibleTexts().containsAll(List.of("Centralize o rosto na tela",
                "Mantenha uma expressão neutra", "Mantenha o rosto visível", "Garanta uma boa iluminação")));
        // The tips screen's video view is GONE, not merely invisible.
        assertEquals(View.GONE, driver.current.findViewById(br.com.welvanix.libreconhecimento.R.id.video_view).getVisibility());
    }

    @Test
    public void retryFromTheCaptureStartsTheTestAgainAndClosingReturnsToTheMenuQuietly() throws Exception {
        ActivityCadastroTest.approved(server, driver);
        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnTesteReconhecimentoFacial));

        // Result code 3 from the capture makes ActivityComparar start the capture again, which the
        // last four screens show as a second pair.
        driver.finishWith(3, driver.current.getIntent());
        assertEquals(List.of("ActivityComparar", "FaceActivity2", "ActivityComparar", "FaceActivity2"),
                driver.screens.subList(driver.screens.size() - 4, driver.screens.size()));

        dismissDialog();
        driver.current.findViewById(br.com.welvanix.libreconhecimento.R.id.btnFechar).performClick();
        driver.settle();
        assertEquals(ActivityMenu.class, driver.current.getClass());
        // Closing from the capture leaves no dialog on the menu.
        assertNull(driver.describe(), driver.dialog());
    }

    @Test
    public void faceWellInsideTheGuideIsReadyAndIsTakenAfterThreeSteadySeconds() throws Exception {
        List<String> seen = new ArrayList<>();
        MovimentValidator validator = validator(seen);

        // A face centred on the 1080x1920 screen with radii 220 by 300; each status is recorded as
        // outSide/inside/message.
        validator.process(face(540, 960, 220, 300));
        assertEquals(List.of("true/true/null"), seen);
        // 3100 ms is more than the three steady seconds. After two more frames of the same face,
        // the last callback must be takePicture.
        Thread.sleep(3100);
        validator.process(face(540, 960, 220, 300));
        validator.process(face(540, 960, 220, 300));
        assertEquals("takePicture", seen.get(seen.size() - 1));
    }

    @Test
    public void faceTooFarAsksToComeCloserAndFaceOffTheGuideIsNotInside() {
        List<String> seen = new ArrayList<>();
        MovimentValidator validator = validator(seen);

        // Three faces in turn: radii 100x140, small but centred; centre x 900, off the guide; and
        // radii 400x600, too large. Each gives the status at the same position in the expected
        // list.
        validator.process(face(540, 960, 100, 140));
        validator.process(face(900, 960, 220, 300));
        validator.process(face(540, 960, 400, 600));
        assertEquals(List.of("true/false/null", "false/false/mesmo", "false/false/Afaste o rosto um pouco"), seen);
    }

    @Test
    public void antiSpoofingCallsTheFaceRealWhileFlatFramesStayWithinNegativeMax() throws Exception {
        // 30 is the percentage of negative frames still allowed, as the assertion messages below
        // work out.
        FasInstance fas = new FasInstance(driver.app, 30f, new FasCallback() {
            public void onResult(float result) { }
            public void onInvalid() { }
        });
        assertFalse(fas.isReal());

        // Each frame waits 170 ms first; the sequence is three detailed frames, then one flat
        // frame.
        for (boolean detailed : new boolean[]{true, true, true, false}) {
            Thread.sleep(170);
            fas.process(frame(detailed), 100, 100, new Rect(10, 10, 90, 90));
        }
        assertTrue("one flat frame in four is 25%, within 30%", fas.isReal());
        Thread.sleep(170);
        fas.process(frame(false), 100, 100, new Rect(10, 10, 90, 90));
        assertFalse("two in five is 40%", fas.isReal());
    }

    @Test
    public void legacyCaptureScreensOpenWithoutACamera() throws Exception {
        // A modality that asks for the face at the finish, without the new match, and no photos.
        com.google.gson.JsonObject modalidade = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject();
        // Edits the first modality under the "*" key of the server data so the finish asks for the
        // face. Fotos and Videos are emptied.
        modalidade.addProperty("ReconhecimentoFacialFinal", true);
        modalidade.add("Fotos", new com.google.gson.JsonArray());
        modalidade.add("Videos", new com.google.gson.JsonArray());
        server.data().getAsJsonArray("configuracoesGlobais").get(0).getAsJsonObject().addProperty("Valor", "false");
        driver.position(-23.5505, -46.6333);
        br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest.openList(driver, "Fixa");
        br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest.plate(driver, "ABC1D23");
        br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest.start(driver, "00123456789");
        // The inspection's id is kept to look up its saved face photo at the end.
        long id = ((br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria) driver.current).getVistoria().getId();
        androidx.viewpager.widget.ViewPager pager = driver.current.findViewById(br.com.welvanix.branovia.delivery.R.id.pager);
        // Moves to the pager's last page, where btnFinalizarVistoria is then found.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        driver.settle();
        driver.current.findViewById(br.com.welvanix.branovia.delivery.R.id.btnFinalizarVistoria).performClick();
        driver.settle();

        assertEquals(driver.describe(), br.com.branovia.camerax.view.face.ActivityFace.class, driver.current.getClass());
        Intent asked = driver.current.getIntent();
        // A solid 1080x1920 colour is written as a JPEG at quality 90 to the path the intent
        // names. Try-with-resources closes the stream before the capture is finished, so the file
        // is complete when it is read.
        Bitmap face = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFC08060);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(asked.getStringExtra("directory"), asked.getStringExtra("name") + ".jpg"))) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        driver.finishWith(1, asked);
        // The 1500 ms wait lets the finish complete before the list screen and the FACE_FINAL
        // photo are checked.
        driver.waitFor(1500);

        assertEquals(driver.describe(), br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias.class, driver.current.getClass());
        assertTrue(driver.describe(), br.com.welvanix.branovia.delivery.persistence.DAOFoto.getInstace(driver.app).getByCodCategoria(id,
                br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue()) != null);
    }

    private void dismissDialog() {
        if (driver.dialog() != null) {
            driver.dialog().dismiss();
        }
    }

    /** A 100x100 frame: fine random detail (a live face's skin and hair) or one flat grey (a print). */
    private static Bitmap frame(boolean detailed) {
        // Seed 7 makes every detailed frame identical. Under Live's score, a flat frame has a zero
        // Laplacian at every sample, so its variance and score are 0. Values spread over 0..255
        // give a variance far above 108 and a score near 1.
        Random random = new Random(7);
        int[] pixels = new int[100 * 100];
        for (int i = 0; i < pixels.length; i++) {
            int v = detailed ? random.nextInt(256) : 128;
            pixels[i] = 0xff000000 | v << 16 | v << 8 | v;
        }
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.setPixels(pixels, 0, 100, 0, 0, 100, 100);
        return b;
    }

    /** The movement validator of a 1080x1920 screen with the default area limits, recording its calls. */
    private MovimentValidator validator(List<String> seen) {
        // The screen size 1080x1920 and the limits 58 and 85 go to the validator. Only
        // onStatusUpdate and takePicture are recorded, as outSide/inside/message strings and
        // "takePicture".
        return new MovimentValidator(new GraphicOverlay(driver.app), new FaceCallback() {
            public void onAreaUpdate(DimensionX dimension, DimensionX limit) { }
            public void onStatusUpdate(boolean outSide, Boolean inside, String message) { seen.add(outSide + "/" + inside + "/" + message); }
            public void takePicture() { seen.add("takePicture"); }
            public void onReset() { }
            public void onClose(String message) { }
        }, 1080, 1920, 58, 85);
    }

    /** A tracked face whose outline is an ellipse with this centre and these radii, in screen pixels. */
    private static Face face(float cx, float cy, float rx, float ry) {
        List<PointF> points = new ArrayList<>();
        // 36 points at 10-degree steps trace the ellipse used as the FACE contour. The bounding
        // Rect truncates centre plus or minus radii to ints.
        for (int i = 0; i < 36; i++) {
            double t = Math.toRadians(i * 10);
            points.add(new PointF((float) (cx + rx * Math.cos(t)), (float) (cy + ry * Math.sin(t))));
        }
        Face face = new Face(new Rect((int) (cx - rx), (int) (cy - ry), (int) (cx + rx), (int) (cy + ry)), 1, 0, 0, 0);
        face.addContour(new FaceContour(FaceContour.FACE, points));
        return face;
    }
}
