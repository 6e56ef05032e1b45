/*
 * Robolectric tests that open app screens from an Intent and check the QR screen's decoding path.
 * The QR test builds the screen with the file extras a caller gives and reads its private analyzer
 * by reflection. It then hands the analyzer a made-up camera frame whose luminance bytes are a
 * ZXing-encoded code, and expects the screen to finish with that text as its result. The frame and
 * its planes are dynamic proxies that answer each call by method name alone.
 */
package br.com.branovia.camerax.view.qrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import br.com.welvanix.libreconhecimento.camera.FaceBackActivity;
import br.com.branovia.camerax.view.face.ActivityFaceBack;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

/** The screens nothing starts open from an Intent; the QR screen decodes a code its analyzer is handed. */
@RunWith(RobolectricTestRunner.class)
public class ActivityQrCodeTest {

    @Test
    public void qrCodeHandedToTheAnalyzerIsReturnedToTheCaller() throws Exception {
        // The analyzer is read only after setup() has taken the screen through create, start and
        // resume, so the field must hold the analyzer by then.
        ActivityQrCode activity = Robolectric.buildActivity(ActivityQrCode.class, withFile(ActivityQrCode.class)).setup().get();
        // The field is looked up by name at run time, so renaming it in the screen fails here only
        // when the test runs.
        Field field = ActivityQrCode.class.getDeclaredField("analyzer");
        field.setAccessible(true);
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field.get(activity);

        // A 240 by 240 matrix gives a frame of 240 by 240 pixels, one luminance byte each (57,600
        // bytes).
        analyzer.analyze(frame(new QRCodeWriter().encode("VISTORIA-42", BarcodeFormat.QR_CODE, 240, 240)));

        assertTrue(activity.isFinishing());
        // The screen reports a read code with RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals("VISTORIA-42", shadowOf(activity).getResultIntent().getStringExtra(ActivityQrCode.VAL_SHARED_RESULT));
    }

    @Test
    public void faceBackScreensOpen() {
        // ActivityFaceBack gets the file extras, while FaceBackActivity is built with no extras at
        // all.
        assertTrue(Robolectric.buildActivity(ActivityFaceBack.class, withFile(ActivityFaceBack.class)).setup().get().getWindow().getDecorView().isShown());
        assertTrue(Robolectric.buildActivity(FaceBackActivity.class).setup().get().getWindow().getDecorView().isShown());
    }

    /** The file a caller asks the capture screen for: its name and folder. */
    private static Intent withFile(Class<?> screen) {
        // The folder is the test application's files directory, so whatever the screen writes
        // stays there.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("name", "captura").putExtra("directory", RuntimeEnvironment.getApplication().getFilesDir().getPath());
    }

    /** A camera frame (YUV_420_888) whose luminance plane is the code: black modules on white. */
    private static ImageProxy frame(BitMatrix code) {
        int w = code.getWidth(), h = code.getHeight();
        byte[] y = new byte[w * h];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                // BitMatrix.get takes column then row, so pixel (r=1, c=3) lands at index 1*240+3
                // = 243. A set module becomes 0 (black) and an unset one 255 (white).
                y[r * w + c] = (byte) (code.get(c, r) ? 0 : 255);
            }
        }
        // Each getBuffer call wraps the array anew, starting at position 0. Row stride equals the
        // width because rows have no padding, and any other call, such as the pixel stride,
        // answers 1.
        ImageProxy.PlaneProxy plane = proxy(ImageProxy.PlaneProxy.class, (m) -> {
            switch (m) {
                case "getBuffer": return ByteBuffer.wrap(y);
                case "getRowStride": return w;
                default: return 1;
            }
        });
        ImageInfo info = proxy(ImageInfo.class, (m) -> m.equals("getRotationDegrees") ? 0 : null);
        return proxy(ImageProxy.class, (m) -> {
            switch (m) {
                case "getFormat": return ImageFormat.YUV_420_888;
                case "getWidth": return w;
                case "getHeight": return h;
                // One plane serves as Y, U and V, so the chroma planes hold the same bytes as the
                // luminance plane.
                case "getPlanes": return new ImageProxy.PlaneProxy[] {plane, plane, plane};
                case "getImageInfo": return info;
                default: return null;
            }
        });
    }

    /**
     * Maps a method name to the value the proxy returns; the call's arguments are never seen.
     */
    private interface Answer {
        Object of(String method);
    }

    private static <T> T proxy(Class<T> type, Answer answer) {
        // Every call on the proxy, including overloads that share a name, goes through the same
        // answer.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> answer.of(method.getName())));
    }
}
