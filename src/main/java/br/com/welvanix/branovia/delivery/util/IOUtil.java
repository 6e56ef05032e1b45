package br.com.welvanix.branovia.delivery.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The app's IO helper: everything of br.com.branovia.utils.files.IOUtil (readFile, writeToFile,
 * toByteArray) plus turning a bitmap into JPEG bytes.
 */
public class IOUtil extends br.com.branovia.utils.files.IOUtil {

    /**
     * JPEG bytes of the bitmap at full quality; see the other overload for the recycling.
     */
    public static byte[] readBitmapAndRecycle(Bitmap bitmap) throws IOException {
        return readBitmapAndRecycle(bitmap, 100);
    }

    /**
     * JPEG bytes of the bitmap at the given quality (0-100). A mutable bitmap (a decoded or
     * generated one, such as a video thumbnail) is recycled and must not be used afterwards. An
     * immutable one is left alone, because it may be the shared bitmap of a cached resource
     * drawable (sem_foto), which later getDrawable calls hand out again.
     *
     * @throws IOException when the bitmap cannot be encoded (e.g. it was already recycled)
     */
    public static byte[] readBitmapAndRecycle(Bitmap bitmap, int quality) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean ok;
        try {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IllegalStateException e) {
            throw new IOException("Bitmap já reciclado.", e);
        }
        if (bitmap.isMutable()) {
            bitmap.recycle();
        }
        stream.close();
        if (!ok) {
            throw new IOException("Não foi possível codificar a imagem.");
        }
        return stream.toByteArray();
    }
}
