package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.R;

import java.io.ByteArrayOutputStream;

/**
 * Placeholder images of the photo and video lists, as PNG bytes ready for Glide: the diaphragm
 * (nothing captured yet) and the "not applicable" image (the sem_foto picture that is stored for a
 * photo marked not applicable). Dark mode gets the same picture with its colours inverted. Each
 * image is built once and kept.
 */
public class GetAssets {

    private static final GetAssets instance = new GetAssets();

    private byte[] diaphragm;
    private byte[] diaphragmDark;
    private byte[] naoAplicavel;
    private byte[] naoAplicavelDark;

    private GetAssets() {
    }

    public static GetAssets getInstance() {
        return instance;
    }

    public synchronized byte[] getDiaphragm(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            if (diaphragmDark == null) diaphragmDark = render(context, R.drawable.diaphragm, true);
            return diaphragmDark;
        }
        if (diaphragm == null) diaphragm = render(context, R.drawable.diaphragm, false);
        return diaphragm;
    }

    public synchronized byte[] getNaoAplicavel(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            if (naoAplicavelDark == null) naoAplicavelDark = render(context, R.drawable.sem_foto, true);
            return naoAplicavelDark;
        }
        if (naoAplicavel == null) naoAplicavel = render(context, R.drawable.sem_foto, false);
        return naoAplicavel;
    }

    /**
     * Draws the drawable at its own size (256 px when it has none) into a new bitmap and returns
     * it as PNG, so transparency is kept.
     */
    private static byte[] render(Context context, int drawableId, boolean inverter) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 256;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 256;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        if (inverter) {
            // RGB becomes 255 - RGB, alpha is kept.
            drawable.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0})));
        }
        drawable.draw(canvas);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        bitmap.recycle();
        return stream.toByteArray();
    }
}
