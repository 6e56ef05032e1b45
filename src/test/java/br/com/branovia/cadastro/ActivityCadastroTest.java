/*
 * Drives the face-registration screen end to end against a local back-office server. Each test
 * starts a fresh server on port 8089, logs in the same user, and checks the screen's dialogs,
 * button visibility and image views; the server's JSON data is read to check what was stored, or
 * edited to set up a case. Several tests skip the camera and post a registration straight through
 * CadastroFacialUtil with request, choosing the status the server gives back, then log in to see
 * how the app shows it. Photos are small generated JPEGs whose bytes differ by colour, so each
 * stored or shown image can be matched to the one sent.
 */
package br.com.branovia.cadastro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import backoffice.BackOffice;
import br.com.branovia.cadastro.callback.CallBackApiRec;
import br.com.branovia.cadastro.dto.ModelCadastroFacial;
import br.com.branovia.cadastro.dto.ModelFoto;
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados;
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro;
import br.com.branovia.cadastro.util.CadastroFacialUtil;
import br.com.branovia.utils.files.PathUtil;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.libreconhecimento.camera.FaceActivity2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Face registration from the drawer: the document and face photos, the request the server keeps,
 * the status and images it gives back in the screen and in the drawer's header.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCadastroTest {
    /**
     * Login id of the test user. ActivityCompararTest imports it too, and it is the key of the
     * user's entry under reconhecimentoFacial.cadastros.
     */
    static final String CPF = "12345678909";
    private BackOffice server;
    private AppDriver driver;

    /**
     * A new server is started per test. Tests that stop it midway start another on the same port,
     * so tearDown always has a running one to stop.
     */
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
    public void registrationSendsTheFaceItsCropAndTheDocumentThenShowsTheServersStatusAndImages() throws Exception {
        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        assertEquals(ActivityCadastro.class, driver.current.getClass());
        ActivityCadastro screen = (ActivityCadastro) driver.current;
        screen.findViewById(R.id.buttonCadastrarFoto).performClick();
        driver.settle();
        // With no photos taken yet, the register button only warns that images are missing.
        assertTrue(driver.describe(), driver.visibleTexts().contains(screen.getString(R.string.txt_imagens_ausente)));
        driver.press("OK");

        // Two colours give two different files, so the map below can tell which bytes arrived
        // under which photo type.
        byte[] document = jpeg(0x2060a0), face = jpeg(0xa06020);
        takePhotos(screen, document, face);

        screen.findViewById(R.id.buttonCadastrarFoto).performClick();
        driver.settle();
        assertTrue(driver.describe(), driver.visibleTexts().contains("Sucesso ao realizar o cadastro."));
        // Rebuilds what was stored. Each entry of the user's Fotos points by BinarioId into
        // binarios, and the map keys each stored base64 string by its TipoFotoId; a repeated type
        // would overwrite the earlier entry.
        JsonObject rf = server.data().getAsJsonObject("reconhecimentoFacial");
        java.util.Map<Integer, String> sent = new java.util.HashMap<>();
        for (com.google.gson.JsonElement f : rf.getAsJsonObject("cadastros").getAsJsonObject(CPF).getAsJsonArray("Fotos")) {
            String id = f.getAsJsonObject().get("BinarioId").getAsString();
            sent.put(f.getAsJsonObject().get("TipoFotoId").getAsInt(), rf.getAsJsonObject("binarios").getAsJsonObject(id).get("Binario").getAsString());
        }
        // Face, document and the face crop (native-lib's stand-in keeps the whole photo).
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        // Map equality ignores order but needs exactly these three types: 2 for the face, 1 for
        // the document and 3 for the crop, whose bytes are expected to equal the face.
        assertEquals(java.util.Map.of(2, base64.encodeToString(face), 1, base64.encodeToString(document), 3, base64.encodeToString(face)), sent);

        // The first OK closes the success message. The pending status then arrives as a second
        // dialog, and only after that one is closed is the consult button expected in place of the
        // register one.
        driver.press("OK");
        assertTrue(driver.describe(), driver.visibleTexts().contains(screen.getString(R.string.txt_pendente)));
        driver.press("OK");
        assertTrue(shown(screen, R.id.buttonConsultar) && !shown(screen, R.id.buttonCadastrarFoto));
        screen.findViewById(R.id.buttonConsultar).performClick();
        driver.settle();
        // After consulting, both image views must hold a photo rather than the sem_foto
        // placeholder.
        assertTrue(driver.describe(), photo(screen, R.id.imageViewFace) && photo(screen, R.id.imageViewDocumento));
    }

    @Test
    public void requestKeptByTheServerIsShownPendingWithItsImages() throws Exception {
        byte[] face = jpeg(0x10a050), document = jpeg(0x5010a0), mini = jpeg(0xa05010);
        // "sucesso" is what the callback reports for a completed send, so this checks that the
        // server accepted the request.
        assertEquals(List.of("sucesso"), request(3, face, document, mini));
        JsonObject kept = server.data().getAsJsonObject("reconhecimentoFacial").getAsJsonObject("cadastros").getAsJsonObject(CPF);
        assertEquals("Vistoriador de Teste", kept.get("Nome").getAsString());
        // The name and all three photos from the request are kept under the user's id.
        assertEquals(3, kept.getAsJsonArray("Fotos").size());

        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));

        ActivityCadastro screen = (ActivityCadastro) driver.current;
        assertTrue(driver.describe(), driver.visibleTexts().contains(screen.getString(R.string.txt_pendente)));
        assertTrue(shown(screen, R.id.buttonConsultar) && !shown(screen, R.id.buttonCadastrarFoto));
        assertTrue(photo(screen, R.id.imageViewFace) && photo(screen, R.id.imageViewDocumento));
        // getInt defaults to 0, so reading 3 also proves the status was written. Here it goes with
        // the pending message shown above.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));
    }

    @Test
    public void approvedRegistrationIsSavedForTheHeaderAndShownApproved() throws Exception {
        byte[] face = jpeg(0x10a050), mini = jpeg(0xa05010);
        // Status 1 is what this test treats as approved.
        request(1, face, jpeg(0x5010a0), mini);

        driver.login(CPF, "123456");

        // Login lands on the menu, not the registration screen.
        assertEquals(ActivityMenu.class, driver.current.getClass());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));
        // Login itself writes the face and the crop to the user image paths, byte for byte as they
        // were sent.
        assertArrayEquals(face, Files.readAllBytes(new File(PathUtil.getUserImagePath(driver.app)).toPath()));
        assertArrayEquals(mini, Files.readAllBytes(new File(PathUtil.getUserImageMiniPath(driver.app)).toPath()));
        View header = ((com.google.android.material.navigation.NavigationView) driver.current
                .findViewById(br.com.welvanix.branovia.delivery.R.id.navigation_view)).getHeaderView(0);
        // 64 is the width of every photo jpeg builds, so the header's image matches the saved
        // photos' size.
        assertEquals(64, ((ImageView) header.findViewById(br.com.welvanix.branovia.delivery.R.id.imgUsuario)).getDrawable().getIntrinsicWidth());

        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        ActivityCadastro screen = (ActivityCadastro) driver.current;
        assertTrue(driver.visibleTexts().contains(screen.getString(R.string.txt_aprovado)));
        // An approved registration hides both actions, and tapping the face image must leave the
        // same screen in front.
        assertFalse(shown(screen, R.id.buttonConsultar) || shown(screen, R.id.buttonCadastrarFoto));
        screen.findViewById(R.id.imageViewFace).performClick();
        driver.settle();
        assertEquals("an approved registration takes no new photo", ActivityCadastro.class, driver.current.getClass());
    }

    @Test
    public void requestWithoutTheFaceCropIsRefusedWithTheServersNoteAndMayBeRetaken() throws Exception {
        // No crop (type 3) is sent. The send still reports success, but on login the stored status
        // is 2 and the screen shows a note naming the missing type, not the 3 set for complete
        // requests.
        assertEquals(List.of("sucesso"), request(3, jpeg(0x10a050), jpeg(0x5010a0), null));

        driver.login(CPF, "123456");
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));

        ActivityCadastro screen = (ActivityCadastro) driver.current;
        // The server's note is appended to the refused text after two line breaks.
        assertTrue(driver.describe(), driver.visibleTexts().contains(screen.getString(R.string.txt_reprovado)
                + "\n\nObservação: \nFotos ausentes dos tipos 3."));
        assertTrue(shown(screen, R.id.buttonCadastrarFoto) && !shown(screen, R.id.buttonConsultar));
        driver.press("OK");
        // After a refusal, the face image opens the capture screen again.
        screen.findViewById(R.id.imageViewFace).performClick();
        driver.settle();
        assertEquals(FaceActivity2.class, driver.current.getClass());
    }

    @Test
    public void pendingRegistrationWhoseFaceImageComesBackEmptyShowsTheImageErrorInsteadOfCrashing() throws Exception {
        request(3, jpeg(0x10a050), jpeg(0x5010a0), jpeg(0xa05010));
        // The server still finds the face photo but holds nothing for it: "sucesso" with a null Conteudo.
        JsonObject rf = server.data().getAsJsonObject("reconhecimentoFacial");
        // Type 2 is the face. Its binarios entry is replaced by JSON null, while the Fotos entry
        // and its BinarioId stay in place.
        for (com.google.gson.JsonElement f : rf.getAsJsonObject("cadastros").getAsJsonObject(CPF).getAsJsonArray("Fotos"))
            if (f.getAsJsonObject().get("TipoFotoId").getAsInt() == 2)
                rf.getAsJsonObject("binarios").add(f.getAsJsonObject().get("BinarioId").getAsString(), com.google.gson.JsonNull.INSTANCE);

        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));

        ActivityCadastro screen = (ActivityCadastro) driver.current;
        // Collects the messages of every dialog still showing. Exactly two are expected, the
        // pending status followed by the image failure, so either a crash or a silently missing
        // error fails the check.
        List<String> open = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) open.add(((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(List.of(screen.getString(R.string.txt_pendente), screen.getString(R.string.txt_falha_binario)), open);
        assertTrue(shown(screen, R.id.buttonConsultar) && !shown(screen, R.id.buttonCadastrarFoto));
    }

    @Test
    public void failedSendIsResentWithTheButtonDisabledWhileItRuns() throws Exception {
        driver.login(CPF, "123456");
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        ActivityCadastro screen = (ActivityCadastro) driver.current;
        // Photos are taken while the server is still up, so only the send fails.
        takePhotos(screen, jpeg(0x2060a0), jpeg(0xa06020));
        // The first send finds no server; the retry must not be tappable again while it runs.
        server.stop();
        screen.findViewById(R.id.buttonCadastrarFoto).performClick();
        driver.settle();
        assertTrue(driver.describe(), driver.visibleTexts().contains(screen.getString(R.string.txt_falha_envio)));
        driver.press("OK");

        server = BackOffice.start(8089);
        android.widget.Button button = screen.findViewById(R.id.buttonCadastrarFoto);
        // After a failed send the button reads Reenviar. isEnabled is checked before settle, so it
        // sees the state while the resend is still in flight.
        assertEquals("Reenviar", button.getText().toString());
        button.performClick();
        assertFalse("a second tap would send the registration again", button.isEnabled());
        driver.settle();
        assertTrue(driver.describe(), driver.visibleTexts().contains("Sucesso ao realizar o cadastro."));
    }

    @Test
    public void statusLookupFailureIsRetriedByTheDrawerItemInsteadOfOpeningTheScreen() throws Exception {
        driver.login(CPF, "123456");
        // 6 is the value login leaves for a user the test has sent nothing for; 7, below, is what
        // the failed lookup leaves.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));
        server.stop();
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        assertTrue(driver.visibleTexts().contains(driver.app.getString(R.string.txt_falha_busca)));
        driver.press("OK");
        driver.current.onBackPressed();
        driver.settle();
        assertEquals(ActivityMenu.class, driver.current.getClass());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));

        server = BackOffice.start(8089);
        // With the server back, the drawer item only repeats the lookup. The app stays on the menu
        // and the status returns to 6 instead of the screen opening.
        driver.drawer(driver.app.getString(br.com.welvanix.branovia.delivery.R.string.btnReconhecimentoFacial));
        assertEquals(ActivityMenu.class, driver.current.getClass());
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(driver.app).getInt("statusCadastro", 0));
    }

    /**
     * The app's send step (what ActivityCadastro posts once the face is cropped) with the server
     * giving complete requests this status; returns what the app was told.
     */
    private List<String> request(int status, byte[] face, byte[] document, byte[] mini) {
        // The status is set before sending so the server applies it to this request. Photos go as
        // type 2 face, 1 document and, when mini is not null, 3 crop; the list is copied out of
        // List.of because that list cannot take the add. settle lets the asynchronous callback
        // run, so the result is a one-element list, or an empty one if onResultEnvio never fired.
        server.data().getAsJsonObject("reconhecimentoFacial").addProperty("situacaoNovoCadastro", status);
        List<String> told = new java.util.ArrayList<>();
        String endpoint = EndpointUtil.getEndpoint(driver.app);
        List<ModelFoto> fotos = new java.util.ArrayList<>(List.of(new ModelFoto(2, b64(face)), new ModelFoto(1, b64(document))));
        if (mini != null) fotos.add(new ModelFoto(3, b64(mini)));
        // Only onResultEnvio is recorded; the two lookup callbacks are left empty.
        new CadastroFacialUtil(endpoint, new CallBackApiRec() {
            public void onResultBinario(ConteudoBinarioCadastro c, int tipoFoto, String mensagem) { }
            public void onResultDados(ConteudoBuscaDados c, String mensagem) { }
            public void onResultEnvio(boolean enviado, String mensagem) { told.add(enviado ? "sucesso" : mensagem); }
        }).enviar(endpoint, new ModelCadastroFacial("Vistoriador de Teste", CPF, fotos));
        driver.settle();
        return told;
    }

    /**
     * The test user's registration of the face jpeg(0x10a050), approved by the server (sent as the
     * app sends it: native-lib's stand-in crops a face photo to the whole photo).
     */
    public static void approved(BackOffice server, AppDriver driver) throws Exception {
        // A fresh instance borrows the caller's server and driver so the private request helper
        // can be reused. Face and crop are the same jpeg(0x10a050), the bytes ActivityCompararTest
        // later captures as the registered face.
        ActivityCadastroTest t = new ActivityCadastroTest();
        t.server = server;
        t.driver = driver;
        t.request(1, jpeg(0x10a050), jpeg(0x5010a0), jpeg(0x10a050));
    }

    /** The user takes the document photo, then the face photo, and waits for the face crop. */
    private void takePhotos(ActivityCadastro screen, byte[] document, byte[] face) throws Exception {
        // The document comes first; its capture is finished with result code 1 and no data intent.
        screen.findViewById(R.id.imageViewDocumento).performClick();
        driver.settle();
        capture(document);
        driver.finishWith(1, null);
        screen.findViewById(R.id.imageViewFace).performClick();
        driver.settle();
        assertEquals(FaceActivity2.class, driver.current.getClass());
        capture(face);
        // The face screen is finished with its own intent, so the caller can read the directory
        // and name back from the result. The 600 ms wait covers the crop before both views are
        // checked.
        driver.finishWith(1, driver.current.getIntent());
        driver.waitFor(600);
        assertTrue(driver.describe(), photo(screen, R.id.imageViewFace) && photo(screen, R.id.imageViewDocumento));
    }

    /** The capture screen in front writes its photo where its caller told it to. */
    private void capture(byte[] jpeg) throws Exception {
        Intent asked = driver.current.getIntent();
        // The photo path is directory/name.jpg, taken from the launching intent's extras. mkdirs
        // creates any missing folders and does nothing when they already exist.
        File file = new File(asked.getStringExtra("directory"), asked.getStringExtra("name") + ".jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg);
    }

    /**
     * The DEFAULT flag wraps the output into lines of 76 characters, each ending with a newline.
     */
    static String b64(byte[] b) {
        return android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
    }

    static boolean shown(android.app.Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The view shows a photo, not the screen's "no photo" placeholder. */
    static boolean photo(android.app.Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // Drawables loaded from the same resource normally share one ConstantState, so a different
        // state means another image. A null drawable counts as no photo.
        return d != null && d.getConstantState() != a.getDrawable(R.drawable.sem_foto).getConstantState();
    }

    /** A 64x64 photo with some detail, as a camera would write. */
    public static byte[] jpeg(int rgb) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Each pixel is the colour XORed with x*y*37, whose largest value, 63*63*37 = 146853,
        // stays within 24 bits. Pixel (0,0) is the plain colour; for (1,2), 0x2060a0 XOR 74 gives
        // 0x2060ea.
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb ^ (x * y * 37));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG is lossy, but the tests compare the encoded bytes, never decoded pixels.
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
