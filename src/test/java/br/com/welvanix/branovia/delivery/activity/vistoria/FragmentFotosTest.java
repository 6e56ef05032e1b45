/*
 * Drives the photo tab end to end under Robolectric against a local back office. Each test opens a
 * new inspection on its Fotos tab and taps a row to launch the camera screen. It then writes the
 * JPEGs that screen would have written into the directory named by its intent, and finishes the
 * screen with a result code. The assertions read the stored Foto rows and their files to check
 * names, MD5 hashes, the footer added to the edited copy and which categories still lack samples.
 * The public static helpers are also called from the video and stream tests, so their signatures
 * and the row order they assume are shared.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backoffice.BackOffice;
import br.com.branovia.camerax.models.FotoX;
import br.com.branovia.camerax.view.camera.CameraActivity;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The photo tab: the camera screen, the photos it hands back, and the checks before it opens. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFotosTest {
    /**
     * Started on port 8089 before every test and stopped after it, so each test works against its
     * own back office.
     */
    private BackOffice server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = BackOffice.start(8089);
        AppDriver.androidPlatformForRetrofit();
        driver = new AppDriver().device();
        // Runs before any screen opens the camera, so the picture size set on it is what the app
        // reads.
        camera();
        // A position inside the inspection yard; the GPS test shows that moving 0.01 degree south
        // of it, to -23.5605, is enough to be refused as another yard.
        driver.position(-23.5505, -46.6333);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoPhotosHandedBackInContinuousModeBecomeTheInspectionsPhotos() throws Exception {
        Vistoria v = inspection(driver, "Fotos");
        tap(driver, 0);
        assertEquals(CameraActivity.class, driver.current.getClass());
        Intent asked = driver.current.getIntent();
        // The camera screen receives every slot as a serialized FotoX list, each named by
        // inspection id, photo id and category code joined by underscores plus "_temp", so
        // "1_3_13_temp" is photo 3 of inspection 1 in category 13.
        List<FotoX> list = FotoX.deserialize(asked.getStringExtra("list"));
        List<String> slots = new ArrayList<>();
        for (FotoX f : list) {
            slots.add(f.getName() + " " + f.getDescription());
        }
        assertEquals(List.of("1_1_12_temp Dianteira", "1_2_11_temp Traseira", "1_3_13_temp Chassi", "1_4_13_temp Chassi",
                "1_5_10_temp Motor", "1_6_10_temp Motor", "1_7_30_temp Hodometro"), slots);

        // Only entries flagged as changed are taken back as new photos, so the flag is set on the
        // very list that is serialized into the result.
        list.get(0).setChanged(true);
        // Two different colours make the two files differ, which the hash inequality further down
        // relies on.
        capture(asked, list.get(0).getName(), 0xFF3366CC);
        list.get(1).setChanged(true);
        capture(asked, list.get(1).getName(), 0xFFCC6633);
        driver.finishWith(5, new Intent(asked).putExtra("list", FotoX.serialize(list)));
        // Saving can put dialogs on screen; settling until none is left means the rows are written
        // before they are read.
        while (driver.dialog() != null) {
            driver.settle();
        }

        List<Foto> fotos = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId());
        for (Foto foto : fotos.subList(0, 2)) {
            File file = driver.app.getFileStreamPath(foto.getCaminho());
            // The stored file drops the "_temp" suffix: photo 1 in category 12 of inspection 1
            // becomes "1_1_12.jpg".
            assertEquals("1_" + foto.getId() + "_" + foto.getCodCategoria() + ".jpg", foto.getCaminho());
            // md5 returns lowercase hex, so the comparison ignores case.
            assertTrue(foto.getHash().equalsIgnoreCase(md5(file)));
            BitmapFactory.Options photo = bounds(file);
            BitmapFactory.Options withFooter = bounds(driver.app.getFileStreamPath(foto.getCaminhoEditada()));
            assertEquals(photo.outWidth, withFooter.outWidth);
            // The edited copy keeps the width and gains a footer of 0.2125 of the height, rounded
            // up: a 1600x1200 capture gives ceil(255.0) = 255 extra rows, 1455 in all.
            assertEquals(photo.outHeight + (int) Math.ceil(0.2125 * photo.outHeight), withFooter.outHeight);
            assertTrue(foto.getHashEditada().equalsIgnoreCase(md5(driver.app.getFileStreamPath(foto.getCaminhoEditada()))));
        }
        assertFalse(fotos.get(0).getHash().equals(fotos.get(1).getHash()));
        // Repeated categories number their samples in slot order: Chassi and Motor each fill two
        // slots, so their second slot holds sample 2 and every other slot holds sample 1.
        assertEquals(List.of(1, 1, 1, 2, 1, 2, 1), fotos.stream().map(Foto::getNumeroAmostra).collect(java.util.stream.Collectors.toList()));
        // The temp JPEG written into the camera directory is gone once the app has taken it.
        assertFalse(new File(asked.getStringExtra("directory") + list.get(0).getName() + ".jpg").exists());
        // Only the first two slots were filled, so Dianteira and Traseira drop out and the three
        // categories whose slots stay empty remain.
        assertEquals(List.of("Chassi", "Motor", "Hodometro"),
                VistoriaUtil.validaQuantidadeAmostras(((ActivityTabsVistoria) driver.current).getCategoriaFotos(), fotos));
    }

    @Test
    public void cameraControlsAndTheDefaultImageWalkTheSlotsFromTheTappedOne() throws Exception {
        Vistoria v = inspection(driver, "Fotos");
        // Result code 1 stores a photo for slot 5, the second Motor sample, so there are files for
        // the default image to remove later.
        photo(driver, 5, 1);
        Foto taken = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(5);
        List<File> files = List.of(driver.app.getFileStreamPath(taken.getCaminho()), driver.app.getFileStreamPath(taken.getCaminhoEditada()));
        assertTrue(files.get(0).isFile() && files.get(1).isFile());
        tap(driver, 5);
        View camera = driver.current.getWindow().getDecorView();
        // The camera screen opens on the tapped slot, not on the first one.
        assertEquals("Motor", text(camera, R.id.txtFotoAtual));
        android.content.SharedPreferences settings = driver.app.getSharedPreferences("VPCameraX", Context.MODE_PRIVATE);

        camera.findViewById(R.id.btnGrid).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.groupGridLines).getVisibility());
        camera.findViewById(R.id.btnFlash).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.llFlashOptions).getVisibility());
        camera.findViewById(R.id.btnFlashOn).performClick();
        driver.waitFor(300);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.llFlashOptions).getVisibility());
        // The grid and flash choices persist in the "VPCameraX" preferences, with flash on stored
        // as 1.
        assertTrue(settings.getBoolean("sPrefGridCamera", false));
        assertEquals(1, settings.getInt("sPrefFlashCamera", -1));
        camera.findViewById(R.id.btnTimer).performClick();
        camera.findViewById(R.id.btnTimer3).performClick();
        driver.waitFor(300);
        camera.findViewById(R.id.btnTakePicture).performClick();
        driver.settle();
        // With the 3-second timer the countdown starts at "3"; after 3.5 seconds the shot fires
        // and the emulated camera makes it fail with a toast.
        assertEquals("3", text(camera, R.id.tvCountDown));
        driver.waitFor(3500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Photo capture failed"));

        camera.findViewById(R.id.btnModoContinuo).performClick();
        // In continuous mode the default-image button fills the current slot and moves on, here
        // from Motor to Hodometro, the last slot, where the next button reads "SAIR".
        camera.findViewById(R.id.btnPadrao).performClick();
        assertEquals("Hodometro", text(camera, R.id.txtFotoAtual));
        assertEquals("SAIR", text(camera, R.id.btnProx));
        // On the last slot the same button fills it and closes the camera, returning to the tabs.
        camera.findViewById(R.id.btnPadrao).performClick();
        driver.settle();
        while (driver.dialog() != null) {
            driver.settle();
        }

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        List<Foto> fotos = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId());
        for (Foto foto : fotos.subList(5, 7)) {
            // Slots given the default image are marked not applicable, have an empty path and
            // still carry image data.
            assertFalse(foto.getAplicavel());
            assertEquals("", foto.getCaminho());
            assertNotNull(foto.getFoto());
        }
        // The files of the photo taken earlier for slot 5 are deleted when the default image
        // replaces it.
        assertFalse(files.get(0).exists() || files.get(1).exists());
        // Slot 4, the first Motor sample, was never touched and stays applicable.
        assertTrue(fotos.get(4).getAplicavel());
        // Motor and Hodometro drop out once their slots carry the default image, leaving the three
        // categories of the first four slots.
        assertEquals(List.of("Dianteira", "Traseira", "Chassi"),
                VistoriaUtil.validaQuantidadeAmostras(((ActivityTabsVistoria) driver.current).getCategoriaFotos(), fotos));
    }

    @Test
    public void voiceTurnsOffAfterAKeywordTookAPhoto() throws Exception {
        inspection(driver, "Fotos");
        tap(driver, 0);
        View camera = driver.current.getWindow().getDecorView();
        driver.waitFor(300);

        // Voice on, the keyword takes a photo (the host's camera fails it), then voice off.
        camera.findViewById(R.id.btnVoice).performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("bater foto")));
        // Hands the recognizer the keyword as its result, as if it had been spoken.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        driver.waitFor(300);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Photo capture failed"));
        camera.findViewById(R.id.btnVoice).performClick();
        driver.waitFor(300);
        // Turning voice off again leaves the camera screen open.
        assertEquals(CameraActivity.class, driver.current.getClass());
    }

    @Test
    public void gpsOffOrOutsideTheYardKeepsTheCameraClosedButForTheEngine() {
        inspection(driver, "Fotos");
        LocationManager manager = (LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the tap shows the enable-GPS message instead of opening the
        // camera.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tap(driver, 0);
        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(R.string.msg_ativar_gps_2)));
        driver.press("OK");

        driver.position(-23.5605, -46.6333);
        driver.settle();
        tap(driver, 0);
        assertTrue(driver.describe(), driver.visibleTexts().contains(driver.app.getString(R.string.msg_erro_patio_diferente)));
        driver.press("OK");
        // Slot 4 (Motor) still opens the camera from outside the yard.
        tap(driver, 4);
        assertEquals(CameraActivity.class, driver.current.getClass());
    }

    @Test
    public void cameraListLeavesOutExtraVideoAndPanoramicSlots() {
        Vistoria v = new Vistoria();
        v.setId(8L);
        List<Foto> fotos = new ArrayList<>();
        // Of these five category codes only 12 and 13 reach the camera list; ids follow position,
        // so the survivors are photos 1 and 5.
        int[] categorias = {12, 31, 0, 25, 13};
        for (int i = 0; i < categorias.length; i++) {
            Foto foto = new Foto();
            foto.setId((long) i + 1);
            foto.setCodCategoria(categorias[i]);
            foto.setDescricao("c" + categorias[i]);
            fotos.add(foto);
        }

        // Serialized and parsed back, as the camera screen would receive it.
        List<FotoX> list = FotoX.deserialize(Foto.toCameraXformat(fotos, v));

        assertEquals(2, list.size());
        assertEquals("8_1_12_temp", list.get(0).getName());
        assertEquals("8_5_13_temp", list.get(1).getName());
        // Looked up by photo id: id 5 sits at index 1, while id 2 was left out, so the lookup
        // falls back to 0.
        assertEquals(1, FotoX.getInitialPosition(list, 5));
        assertEquals(0, FotoX.getInitialPosition(list, 2));
    }

    /** The device's camera takes pictures in the app's resolution window (1600x1024 to 2540x1440). */
    public static void camera() {
        Camera.open(0).getParameters().set("picture-size-values", "1600x1200");
    }

    /** From the start, through a new Fixa inspection, to its tab with this title. */
    public static Vistoria inspection(AppDriver driver, String tab) {
        ActivityNovaVistoriaTest.openList(driver, "Fixa");
        ActivityNovaVistoriaTest.plate(driver, "ABC1D23");
        ActivityNovaVistoriaTest.start(driver, "00123456789");
        return tab(driver, tab);
    }

    /** The user picks the inspection's tab with this title. */
    public static Vistoria tab(AppDriver driver, String title) {
        ViewPager pager = driver.current.findViewById(R.id.pager);
        assertNotNull(driver.describe(), pager.getAdapter());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // getPageTitle returns a CharSequence, hence contentEquals; the loop does not stop at
            // a match, so the last tab with that title wins, and settle lets the page attach
            // before the inspection is read.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        driver.settle();
        return ((ActivityTabsVistoria) driver.current).getVistoria();
    }

    /** The list of the tab's fragment (the photo and the video tabs share its layout). */
    public static ListView rows(AppDriver driver, Class<? extends Fragment> tab) {
        for (Fragment f : ((ActivityTabsVistoria) driver.current).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // The sticky-header list wraps a plain ListView; item clicks and child lookups go
                // to the wrapped one.
                return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) f.getView().findViewById(R.id.listViewFotos)).getWrappedList();
            }
        }
        // Thrown when no fragment of that class is attached, for example when its page was never
        // selected.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The user taps the photo tab's row at this position. */
    public static void tap(AppDriver driver, int position) {
        // The position also serves as the row id; a null view is passed to the item click.
        rows(driver, FragmentFotos.class).performItemClick(null, position, position);
        driver.settle();
    }

    /** Writes the picture the camera screen would have written for this name. */
    public static void capture(Intent asked, String name, int color) throws Exception {
        // The same 1600x1200 size that camera() sets.
        Bitmap frame = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        // The directory extra is joined directly to the name, so it must already end with a
        // separator.
        try (FileOutputStream out = new FileOutputStream(asked.getStringExtra("directory") + name + ".jpg")) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** From the tapped row, the camera screen hands back one picture (1 saves it, 2 saves and edits it). */
    public static void photo(AppDriver driver, int position, int resultCode) throws Exception {
        tap(driver, position);
        Intent asked = driver.current.getIntent();
        // A single-photo launch carries one name under "name" instead of a list.
        capture(asked, asked.getStringExtra("name"), 0xFF3366CC);
        driver.finishWith(resultCode, new Intent(asked));
    }

    public static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeFile fills outWidth and outHeight without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options;
    }

    public static String md5(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        // The digest is read as a positive number and padded to 32 hex digits, so leading zero
        // bytes are kept.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
