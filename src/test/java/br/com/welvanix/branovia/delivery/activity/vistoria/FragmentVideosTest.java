/*
 * Records and plays inspection videos. Each test starts a new inspection and opens the recorder
 * from the first row of the Vídeos tab, then lets real time pass because the recorder measures it
 * with the clock. setUp registers a back camera and a 480p recording profile, and surface() hands
 * each screen's texture view a surface the way the device would. The tests then check the stored
 * Video row, its file under the inspection's folder, and the player reached from the row's play
 * button. minimumSeconds edits the back office's data so that a few seconds of recording are
 * enough.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.videoPreview.PlayerVideoActivity;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.samsung.activity.ActivityVideoSP;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/** The video tab: recording a video of the inspection and playing it back. */
@RunWith(RobolectricTestRunner.class)
public class FragmentVideosTest {
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        // Inside the yard, as in the photo tests.
        driver.position(-23.5505, -46.6333);
        // The device's back camera and its 480p recording profile.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Registered for camera 0 under QUALITY_480P, so the recorder finds a profile for the back
        // camera.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stopIsIgnoredInTheFirstSecondsAndBeforeTheMinimumDiscardsTheVideo() throws Exception {
        Vistoria v = FragmentFotosTest.inspection(driver, "Vídeos");

        // 1200 ms is under record's 3000 ms threshold, so recording keeps running and is stopped
        // here by hand.
        record(1200);
        driver.current.findViewById(R.id.record_button).performClick();
        assertEquals(ActivityVideoSP.class, driver.current.getClass());
        // Stopping this early is refused: the screen stays and shows the default minimum of 30
        // seconds.
        assertTrue(driver.describe(), driver.visibleTexts().contains("O vídeo pode ser finalizado após 30 segundos."));
        // Another 2.2 s brings the recording to about 3.4 s, past the refusal but short of 30
        // seconds, so the second stop discards it and the row's path stays empty.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        driver.current.findViewById(R.id.record_button).performClick();
        driver.settle();

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertEquals("", DAOVideo.getInstace(driver.app).buscarVideosPorIdVistoria(v.getId()).get(0).getCaminho());
    }

    @Test
    public void recordedVideoIsStoredListedAndPlaysPausesAndSeeksInThePlayer() throws Exception {
        // Lowers the minimum to 3 seconds so the 3.3 s recording below is kept; it is set before
        // the inspection starts.
        minimumSeconds("3");
        Vistoria v = FragmentFotosTest.inspection(driver, "Vídeos");
        record(3300);
        // After stopping, the review screen offers to record again or to confirm.
        assertTrue(driver.visibleTexts().containsAll(java.util.List.of("Novamente", "Confirmar")));
        surface();
        driver.current.findViewById(R.id.buttonConfirmar).performClick();
        driver.settle();

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        Video video = DAOVideo.getInstace(driver.app).buscarVideosPorIdVistoria(v.getId()).get(0);
        File file = new File(video.getCaminho());
        // Saved in the inspection's folder, named from the inspection id and slot 1 followed by an
        // eight-digit and a six-digit group.
        assertEquals(new File(GetPathOf(v)), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("video_" + v.getId() + "_1_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(file.getName(), video.getNomeArquivo());
        assertTrue(video.getHash().equalsIgnoreCase(FragmentFotosTest.md5(file)));
        android.widget.ImageView sent = FragmentFotosTest.rows(driver, FragmentVideos.class).getChildAt(0).findViewById(R.id.ivFotoEnviada);
        // A new video is shown as not yet sent.
        assertEquals(R.drawable.icon_nao_enviado, shadowOf(sent.getDrawable()).getCreatedFromResId());
        // The duration of 5000 ms is registered for the file, and the player shows it as "00:05".
        ShadowMediaMetadataRetriever.addMetadata(video.getCaminho(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");

        FragmentFotosTest.rows(driver, FragmentVideos.class).getChildAt(0).findViewById(R.id.btnPlayVideo).performClick();
        driver.settle();
        assertEquals(PlayerVideoActivity.class, driver.current.getClass());
        surface();
        assertEquals("00:05", text(R.id.txtTimeTotal));
        ImageButton play = driver.current.findViewById(R.id.imageButton);
        // The player starts playing, so its button shows the pause icon; each click swaps the
        // icon.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        SeekBar bar = driver.current.findViewById(R.id.seekBarTime);
        drag(bar, 0.6f);
        driver.settle();
        // 0.6 of 5000 ms is about 3000 ms; the range allows for padding and the thumb. txtTime
        // shows whole seconds, so 3000 gives "00:03".
        assertTrue(bar.getProgress() > 2000 && bar.getProgress() < 4000);
        assertEquals(String.format("00:%02d", bar.getProgress() / 1000), text(R.id.txtTime));

        driver.current.findViewById(R.id.btnFechar).performClick();
        driver.settle();
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
    }

    @Test
    public void reopeningAnInspectionWithAVideoKeepsItsChecklistAnswers() throws Exception {
        minimumSeconds("3");
        Vistoria v = FragmentFotosTest.inspection(driver, "CheckList");
        // One answer of the checklist, which the app writes into the inspection's folder.
        ListView checklist = driver.current.findViewById(R.id.listViewGrupos);
        // Row clicks open a group and an item; the checkbox on row 1 then records an answer, and
        // OK writes the answers file checked below.
        checklist.performItemClick(null, 1, 0);
        checklist.performItemClick(null, 0, 0);
        checklist.getAdapter().getView(1, null, checklist).findViewById(R.id.cbItemCondicao).performClick();
        driver.current.findViewById(R.id.btnOkGrupos).performClick();
        File answers = new File(GetPathOf(v) + "CheckListVistoria_" + v.getId() + ".xml");
        assertTrue(answers.exists());
        FragmentFotosTest.tab(driver, "Vídeos");
        record(3300);
        surface();
        driver.current.findViewById(R.id.buttonConfirmar).performClick();
        driver.settle();

        // Back to the list, then the inspection's row again.
        driver.current.onBackPressed();
        driver.settle();
        ((RecyclerView) driver.current.findViewById(R.id.listViewVistorias)).getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        driver.settle();

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertTrue(answers.getName(), answers.exists());
        assertTrue(new File(DAOVideo.getInstace(driver.app).buscarVideosPorIdVistoria(v.getId()).get(0).getCaminho()).exists());
    }

    /** The back office's shortest length for the modality's video (the first configuration). */
    private void minimumSeconds(String seconds) {
        // Path into the back office's data: the first modality under "*", then its first video
        // entry.
        JsonObject video = server.data().getAsJsonObject("modalidades").getAsJsonArray("*").get(0).getAsJsonObject()
                .getAsJsonArray("Videos").get(0).getAsJsonObject();
        // DuracaoMin is written as a string, the form this data uses.
        video.getAsJsonArray("ConfiguracaoModalidadeVideo").get(0).getAsJsonObject().addProperty("DuracaoMin", seconds);
    }

    /**
     * Taps the video slot, then the record button, and after this long (the recorder counts real
     * seconds) the record button again.
     */
    private void record(long millis) throws InterruptedException {
        // Row 0 is the video slot.
        FragmentFotosTest.rows(driver, FragmentVideos.class).performItemClick(null, 0, 0);
        driver.settle();
        assertEquals(ActivityVideoSP.class, driver.current.getClass());
        driver.current.findViewById(R.id.record_button).performClick();
        // Real time has to pass; idle then runs what the main looper queued meanwhile.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        // Shorter recordings stay running so the caller can test an early stop; longer ones are
        // stopped and given a second to finish before settling.
        if (millis > 3000) {
            driver.current.findViewById(R.id.record_button).performClick();
            Thread.sleep(1000);
            driver.settle();
        }
    }

    /** The display gives the player's texture view its surface, as the device's compositor does. */
    private void surface() {
        TextureView view = driver.current.findViewById(R.id.textureView);
        // Calls the listener directly with texture name 0 and the view's current size.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        driver.settle();
    }

    /** The user drags the seek bar's thumb to this fraction of its track. */
    private static void drag(SeekBar bar, float fraction) {
        // x lies the fraction along the track inside the padding: 0.6 of a 1000-pixel track with
        // no padding lands at 600.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point, with no move, set the progress at that
        // point.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String text(int id) {
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    private static String GetPathOf(Vistoria v) {
        return br.com.welvanix.branovia.delivery.util.GetPath.getVistoriaPath(v);
    }
}
