/*
 * Tests the photo editor of an inspection under Robolectric. A photo is taken through
 * FragmentFotosTest's helpers, and the editor then opens uCrop's screen. The test checks the crop
 * frame asked for in that screen's intent, confirms the crop, and reads back the stored Foto row
 * together with the edited file's size and hash. confirm must run while the crop screen is
 * current, because it reads the output Uri from that screen's intent before pressing its button.
 * One test instead limits the camera's picture size and checks that the editor refuses and leaves
 * the photo untouched.
 */
package br.com.welvanix.branovia.delivery.activity.midia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import backoffice.BackOffice;
import br.com.welvanix.branovia.delivery.AppDriver;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoriaTest;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotosTest;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Editing a photo of the inspection (the crop it asks for, the copy it keeps, and when it refuses) and viewing it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditarImagemTest {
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
    public void editedCopyIs16x9AndListedAndTheViewerShowsThePhoto() throws Exception {
        FragmentFotosTest.camera();
        Vistoria v = FragmentFotosTest.inspection(driver, "Fotos");
        FragmentFotosTest.photo(driver, 0, 1);
        // Hash of the original photo; after editing it must be unchanged.
        String hash = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(0).getHash();

        // The first photo row's edit button opens the crop screen.
        FragmentFotosTest.rows(driver, FragmentFotos.class).getChildAt(0).findViewById(R.id.btnEditarImagem).performClick();
        driver.settle();
        // The front photo is asked for a 16 by 9 frame, with the 16x5 extra false.
        assertCrop("Dianteira", 16, 9, false);
        confirm();

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        Foto foto = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(0);
        // The row is marked as edited while keeping its original hash.
        assertTrue(foto.getEditada());
        assertEquals(hash, foto.getHash());
        File edited = driver.app.getFileStreamPath(foto.getCaminhoEditada());
        // The edited copy's stored hash must equal the file's MD5, compared without regard to
        // case.
        assertTrue(foto.getHashEditada().equalsIgnoreCase(FragmentFotosTest.md5(edited)));
        // A 16 by 9 frame at height 1080 is 1080 × 16 / 9 = 1920 wide.
        assertEquals(1920, FragmentFotosTest.bounds(edited).outWidth);
        // The height is 1080 plus ceil(0.2125 × 1080) = ceil(229.5) = 230, so 1310 pixels.
        assertEquals(1080 + (int) Math.ceil(0.2125 * 1080), FragmentFotosTest.bounds(edited).outHeight);
        android.view.View row = FragmentFotosTest.rows(driver, FragmentFotos.class).getChildAt(0);
        ImageButton edit = row.findViewById(R.id.btnEditarImagem);
        // After editing, the row's edit button shows the cropped icon.
        assertEquals(R.drawable.croped, shadowOf(edit.getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.txtAmostra).performClick();
        driver.settle();
        assertEquals(ActivityImagem.class, driver.current.getClass());
        ImageView image = driver.current.findViewById(R.id.fotoImageView);
        // Polls up to 20 times, 100 ms apart (about two seconds), until the viewer has loaded the
        // image.
        for (int i = 0; i < 20 && image.getDrawable() == null; i++) {
            driver.waitFor(100);
        }
        // the 1600x1200 photo, fitted to the screen's width
        assertEquals(image.getWidth(), image.getDrawable().getIntrinsicWidth());
        // Height is three quarters of the width: an 800-pixel-wide view gives a 600-pixel-high
        // drawable.
        assertEquals(image.getWidth() * 3 / 4, image.getDrawable().getIntrinsicHeight());
        driver.current.findViewById(R.id.btnVoltarFoto).performClick();
        driver.settle();
        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
    }

    @Test
    public void chassisOfANewModalityIsCroppedTo16x5AtHeight720() throws Exception {
        FragmentFotosTest.camera();
        JsonArray modalidades = server.data().getAsJsonObject("modalidades").getAsJsonArray("*");
        // A copy of the first modality under code 23 and a new name, so that the new-inspection
        // screen can offer it.
        JsonObject zeroKm = modalidades.get(0).getAsJsonObject().deepCopy();
        zeroKm.addProperty("Codigo", 23);
        zeroKm.addProperty("Nome", "Fixa 0 KM");
        modalidades.add(zeroKm);
        ActivityNovaVistoriaTest.openList(driver, "Fixa 0 KM");
        ActivityNovaVistoriaTest.plate(driver, null);
        ((TextView) driver.current.findViewById(R.id.etChassi)).setText("9BWZZZ377VT004251");
        driver.current.findViewById(R.id.btnIniciaVistoria).performClick();
        driver.settle();
        Vistoria v = FragmentFotosTest.tab(driver, "Fotos");
        FragmentFotosTest.photo(driver, 2, 2);

        // The chassis photo is asked for 16 by 9, with the 16x5 extra set to true.
        assertCrop("Chassi", 16, 9, true);
        confirm();

        Foto foto = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(2);
        assertTrue(foto.getEditada());
        android.graphics.BitmapFactory.Options edited = FragmentFotosTest.bounds(driver.app.getFileStreamPath(foto.getCaminhoEditada()));
        // At height 720, a 16 by 5 strip is 720 × 16 / 5 = 2304 wide.
        assertEquals(2304, edited.outWidth);
        // The height is 720 plus ceil(0.2125 × 720) = 153, so 873 pixels.
        assertEquals(720 + (int) Math.ceil(0.2125 * 720), edited.outHeight);
    }

    @Test
    public void deviceBelowTheResolutionWindowClosesTheEditorUntouched() throws Exception {
        // The camera reports only 1280x720, which the editor is expected to refuse.
        Camera.open(0).getParameters().set("picture-size-values", "1280x720");
        Vistoria v = FragmentFotosTest.inspection(driver, "Fotos");
        FragmentFotosTest.photo(driver, 0, 2);

        assertEquals(ActivityTabsVistoria.class, driver.current.getClass());
        assertEquals(driver.app.getString(R.string.erro_resolucao), ShadowToast.getTextOfLatestToast());
        Foto foto = DAOFoto.getInstace(driver.app).getListWithoutRec(v.getId()).get(0);
        // The photo is not marked as edited, and its original file is still there.
        assertFalse(foto.getEditada());
        assertTrue(driver.app.getFileStreamPath(foto.getCaminho()).exists());
    }

    /** The crop screen opened on the photo's copy, with the frame the editor asked for. */
    private void assertCrop(String name, float x, float y, boolean strip) {
        assertEquals(UCropActivity.class, driver.current.getClass());
        assertTrue(driver.visibleTexts().contains(name));
        android.content.Intent asked = driver.current.getIntent();
        // A missing extra reads as 0 and fails; the delta of 0 demands the exact ratio.
        assertEquals(x, asked.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0);
        assertEquals(y, asked.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0), 0);
        // The default is the opposite of the expected value, so a missing extra also fails.
        assertEquals(strip, asked.getBooleanExtra("com.yalantis.ucrop.16x5", !strip));
    }

    /**
     * The user confirms the crop. The device's media store then reads the file the crop wrote:
     * Robolectric's MediaStore.Images.Media.getBitmap only knows the sizes it is told, so it is told
     * the written file's.
     */
    private void confirm() {
        android.net.Uri out = driver.current.getIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The button is found by its Confirmar label; if there is none, find returns null and the
        // click throws.
        find(driver.current.getWindow().getDecorView(), "Confirmar").performClick();
        android.graphics.BitmapFactory.Options written = FragmentFotosTest.bounds(new File(out.getPath()));
        ShadowBitmapFactory.provideWidthAndHeightHints(out, written.outWidth, written.outHeight);
        driver.settle();
    }

    /**
     * Depth-first search from v for the first Button whose text equals text exactly; returns null
     * when no such button is in the tree.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
