/*
 * Takes an inspection from the new-inspection screen through its tabs to the finish button, then
 * checks what follows: the checklist answers file, the finish rules that keep the inspection open,
 * and the upload. The upload's result is read both from the stored Vistoria status and from the
 * back office's recorded data. Photos are filled through BitmapHelper and a video through a direct
 * database insert, so the tests reach the upload without the camera screens. Failures are staged
 * by stopping the server, pointing its upload folder at a file, or changing a photo after its hash
 * was stored. waitFor gives the background upload time before the status is read, and stored
 * rereads the row by id.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.MD5Helper;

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

/** The inspection's tabs, its finish rules and its upload to the back office. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabsVistoriaTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        driver.position(-23.5505, -46.6333);
        // The modality's videos belong to the video tab's tests: here it asks for photos only.
        server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject().add("Videos", new JsonArray());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void finishedInspectionIsUploadedWithItsPhotosAndShowsSent() throws Exception {
        Vistoria v = newInspection();
        assertTrue(driver.visibleTexts().containsAll(List.of("Iluminação", "Pneus")));
        ListView checklist = driver.current.findViewById(R.id.listViewGrupos);
        // Clicks group row 1 and then row 0; the row built next for position 1 holds the condition
        // checkbox.
        checklist.performItemClick(null, 1, 0);
        checklist.performItemClick(null, 0, 0);
        // The answers file checked at the end expects this click to mark "Desgastado" and leave
        // "Em bom estado" unmarked.
        checklist.getAdapter().getView(1, null, checklist).findViewById(R.id.cbItemCondicao).performClick();
        driver.current.findViewById(R.id.btnOkGrupos).performClick();
        List<Foto> fotos = takePhotos(v);

        finish(driver);

        assertEquals(driver.describe(), ActivityListaVistorias.class, driver.current.getClass());
        // Gives the upload started by finishing time to complete before the status is read.
        driver.waitFor(1500);
        assertEquals(StatusVistoriaEnum.ENVIADA.getValue(), stored(v).getStatus());
        assertTrue(driver.describe(), driver.visibleTexts().contains(StatusVistoriaEnum.ENVIADA.toString()));
        // The server files the sent inspection under the code the app stored back on the
        // inspection row.
        JsonObject sent = server.data().getAsJsonObject("vistorias").getAsJsonObject(String.valueOf(stored(v).getCodInspecaoMovelUGC()));
        assertEquals("ABC1D23", sent.get("Placa").getAsString());
        assertTrue(sent.get("EnvioImagensCompleto").getAsBoolean());
        JsonArray arquivos = sent.getAsJsonArray("Arquivos");
        // One file entry per photo, because setUp removed the modality's videos.
        assertEquals(fotos.size(), arquivos.size());
        JsonObject arquivo = arquivos.get(0).getAsJsonObject();
        assertEquals(fotos.get(0).getHash(), arquivo.getAsJsonObject("Arquivo").get("MD5").getAsString());
        assertTrue(arquivo.has("ArquivoEditado"));
        assertTrue(new File(GetPath.getVistoriaPath(v) + "DadosVistoria_" + v.getId() + ".xml").exists());
        String respostas = new String(Files.readAllBytes(new File(GetPath.getVistoriaPath(v) + "CheckListVistoria_" + v.getId() + ".xml").toPath()), "UTF-8");
        assertTrue(respostas, respostas.contains("descricao=\"Desgastado\" marcado=\"true\""));
        assertTrue(respostas, respostas.contains("descricao=\"Em bom estado\" marcado=\"false\""));
    }

    @Test
    public void checklistAnswersThatCannotBeWrittenAreToldToTheUser() {
        Vistoria v = newInspection();
        // A folder stands where the answers' file goes.
        assertTrue(new File(GetPath.getVistoriaPath(v) + "CheckListVistoria_" + v.getId() + ".xml").mkdirs());
        // mkdirs returning true shows that the folder now stands where the answers file should be
        // written.
        ListView checklist = driver.current.findViewById(R.id.listViewGrupos);
        checklist.performItemClick(null, 1, 0);
        checklist.performItemClick(null, 0, 0);
        driver.current.findViewById(R.id.btnOkGrupos).performClick();

        assertEquals(driver.app.getString(R.string.msg_erro_criar_arquivo_checklist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forbiddenAppOrMissingRequiredPhotosKeepTheInspectionOpen() throws Exception {
        // A forbidden app the start reported, removed before the tile (which blocks it), back
        // while the inspection is open.
        driver.install("com.lexa.fakegps");
        driver.login("12345678909", "123456");
        // Removed after login and before the inspection is opened; it is installed again once the
        // tabs are showing.
        shadowOf(driver.app.getPackageManager()).removePackage("com.lexa.fakegps");
        Vistoria v = newInspection();
        driver.install("com.lexa.fakegps");

        finish(driver);

        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(R.string.txtErroAppsNaoPermitidos)));
        // After the forbidden-app dialog is dismissed and the app removed, the next finish is
        // stopped by the missing required photos instead.
        driver.press(driver.app.getString(R.string.txtOK));
        shadowOf(driver.app.getPackageManager()).removePackage("com.lexa.fakegps");
        driver.current.findViewById(R.id.btnFinalizarVistoria).performClick();
        driver.settle();

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        // All visible texts are joined, so the message and the photo's name can be found even when
        // they sit in different views.
        assertTrue(driver.describe(), String.join(" ", driver.visibleTexts()).contains(driver.app.getString(R.string.msg_erro_amostras_insuficientes) + " Dianteira"));
        // The inspection stays INCOMPLETA in the database.
        assertEquals(StatusVistoriaEnum.INCOMPLETA.getValue(), stored(v).getStatus());
    }

    @Test
    public void serverDownLeavesErrorAndTheResendButtonSendsItOnceBack() throws Exception {
        // A modality with fewer than six photos (the finish rule looks at the first six).
        JsonArray fotosModalidade = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject().getAsJsonArray("Fotos");
        // Removes the entry at index 2 until two remain; with two or fewer, nothing is removed.
        while (fotosModalidade.size() > 2) {
            fotosModalidade.remove(2);
        }
        Vistoria v = newInspection();
        takePhotos(v);
        // Keeps the server data as text, so the restart below resumes with the same modalities and
        // users.
        String data = server.data().toString();
        server.stop();

        finish(driver);
        driver.waitFor(1500);

        assertEquals(StatusVistoriaEnum.ERRO.getValue(), stored(v).getStatus());
        assertTrue(driver.describe(), driver.visibleTexts().contains(StatusVistoriaEnum.ERRO.toString()));
        server = BackOffice.start(8089, data);
        View row = ((RecyclerView) driver.current.findViewById(R.id.listViewVistorias)).getChildAt(0);
        row.findViewById(R.id.btnResendVistoria).performClick();
        driver.settle();

        assertEquals(StatusVistoriaEnum.ENVIADA.getValue(), stored(v).getStatus());
        // Exactly one inspection is recorded on the server, so the resend did not post it a second
        // time.
        assertEquals(1, server.data().getAsJsonObject("vistorias").size());
    }

    @Test
    public void photoChangedAfterItWasTakenFailsTheUploadWithItsName() throws Exception {
        Vistoria v = newInspection();
        List<Foto> fotos = takePhotos(v);
        // Overwrites the second photo's file, so its MD5 no longer matches the hash stored when it
        // was saved.
        Files.write(driver.app.getFileStreamPath(fotos.get(1).getCaminho()).toPath(), new byte[]{1, 2, 3});

        finish(driver);
        driver.waitFor(1500);

        Vistoria s = stored(v);
        assertEquals(StatusVistoriaEnum.ERRO.getValue(), s.getStatus());
        assertEquals("Hash do arquivo Traseira não confere com o armazenado.", s.getErroEnvioVistoriaMovel());
    }

    @Test
    public void videoLeftUnsentAfterTheServerCodeIsUploadedWhenTheListResendsIt() throws Exception {
        Vistoria v = newInspection();
        takePhotos(v);
        Video video = recordVideo(v);
        // The back office takes the data but cannot store files for a while (its upload folder is a file).
        File broken = File.createTempFile("uploads", ".txt");
        // A temporary regular file is given as the upload folder, which makes storing files fail
        // while the data itself is accepted.
        server.data().addProperty("uploadDir", broken.getPath());

        finish(driver);
        driver.waitFor(1500);

        assertEquals(StatusVistoriaEnum.ERRO.getValue(), stored(v).getStatus());
        String cod = String.valueOf(stored(v).getCodInspecaoMovelUGC());
        // The inspection's data reached the server and got a code even though its files failed.
        assertTrue(server.data().getAsJsonObject("vistorias").has(cod));
        // Fixed, the user leaves the list and opens it again: its resend reuses the server code.
        server.data().remove("uploadDir");
        driver.current.onBackPressed();
        driver.settle();
        // Reopening the list must resend the inspection under the same server code.
        ActivityNovaVistoriaTest.openList(driver, "Fixa");
        driver.waitFor(1500);

        assertEquals(StatusVistoriaEnum.ENVIADA.getValue(), stored(v).getStatus());
        JsonObject sent = server.data().getAsJsonObject("vistorias").getAsJsonObject(cod);
        assertTrue(sent.get("EnvioImagensCompleto").getAsBoolean());
        List<String> md5s = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement arquivo : sent.getAsJsonArray("Arquivos")) {
            md5s.add(arquivo.getAsJsonObject().getAsJsonObject("Arquivo").get("MD5").getAsString());
        }
        // The video's hash is among the uploaded files' MD5s.
        assertTrue("video not among " + md5s, md5s.contains(video.getHash()));
    }

    /** From the start to the new inspection's tabs, as ActivityNovaVistoriaTest goes. */
    private Vistoria newInspection() {
        ActivityNovaVistoriaTest.openList(driver, "Fixa");
        ActivityNovaVistoriaTest.plate(driver, "ABC1D23");
        ActivityNovaVistoriaTest.start(driver, "00123456789");
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        return ((ActivityTabsVistoria) driver.current).getVistoria();
    }

    /**
     * The photo tab's rows, each filled with what the camera screen hands back, saved by the app's
     * own BitmapHelper (the photo screens belong to their own tests).
     */
    private List<Foto> takePhotos(Vistoria v) {
        // The photo rows that the modality created when the inspection started.
        List<Foto> fotos = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId());
        for (Foto foto : fotos) {
            Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            // Multiplying the id gives each row a different opaque colour, for example id 1 gives
            // 0xFF001EEF, so the saved files differ.
            frame.eraseColor(0xFF000000 | (int) (foto.getId() * 7919));
            new BitmapHelper((ApplicationContext) driver.app, ((ActivityTabsVistoria) driver.current).sharedPreferences)
                    .persistImage(frame, foto, v, 90, false);
        }
        // Read again because saving changed the rows, and the list read above holds their earlier
        // state.
        return DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId());
    }

    /**
     * The video slot filled as the recorder screen leaves it: the file in the inspection's folder
     * and its row (the recorder belongs to FragmentVideosTest).
     */
    private Video recordVideo(Vistoria v) throws Exception {
        File file = new File(GetPath.getVistoriaPath(v), "video_" + v.getId() + "_1.mp4");
        file.getParentFile().mkdirs();
        // A few fixed bytes are enough for the upload, which checks the file's MD5.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Video video = new Video();
        video.setCodVistoria(v.getId());
        video.setCodCategoria(1);
        video.setDescricao("Vídeo Panorâmico");
        video.setCaminho(file.getPath());
        video.setNomeArquivo(file.getName());
        // The hash is taken from the bytes just written, so it matches the file that is uploaded.
        video.setHash(MD5Helper.getHashMD5(Files.readAllBytes(file.toPath())));
        // Left unsent and marked for resend, which is the state the test expects the list's resend
        // to pick up.
        video.setReenvio(true);
        video.setEnviada(false);
        video.setAplicavel(true);
        video.setLatitude("-23.5505");
        video.setLongitude("-46.6333");
        DAOVideo.getInstace(driver.app).insert(video);
        return video;
    }

    /** The last tab's finish button. */
    public static void finish(AppDriver driver) {
        ViewPager pager = driver.current.findViewById(R.id.pager);
        // The finish button lives on the last page, so the pager moves there and settles before
        // the button is looked up.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        driver.settle();
        driver.current.findViewById(R.id.btnFinalizarVistoria).performClick();
        driver.settle();
    }

    private Vistoria stored(Vistoria v) {
        // Reads the inspection back from the database by id, so status and server code reflect
        // what the upload wrote.
        return DAOVistoria.getInstace(driver.app).buscarVistoriaPorID(v.getId());
    }
}
