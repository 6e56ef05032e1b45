// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.MediaType;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

/**
 * Resizes and recompresses an image file with android.graphics.Bitmap, on the caller's thread,
 * then tells the callback (also when it failed). Target and output may be the same file: the
 * result is written to a temporary file first and moved over the output.
 */
public final class MediaResizer {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = -1;

    private MediaResizer() {
    }

    public static void process(ResizeOption option) {
        int code;
        String output;
        try {
            // This stub handles images only; the real MediaResizer also resizes video, but here
            // any other media type ends in the catch below and reaches the callback as
            // RESULT_FAILED with this message.
            if (option.getMediaType() != MediaType.IMAGE) {
                throw new IllegalArgumentException("Unsupported media type: " + option.getMediaType());
            }
            output = processImage(option.getTargetPath(), option.getOutputPath(), option.getImageResizeOption());
            code = RESULT_SUCCESS;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            code = RESULT_FAILED;
            output = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        if (option.getCallback() != null) {
            option.getCallback().onResult(code, output);
        }
    }

    private static String processImage(String targetPath, String outputPath, ImageResizeOption resize) throws IOException {
        if (targetPath == null) {
            throw new IllegalArgumentException("No target path.");
        }
        if (resize == null) {
            resize = new ImageResizeOption.Builder().build();
        }
        String outPath = outputPath != null ? outputPath : targetPath;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(targetPath, bounds);
        int srcWidth = bounds.outWidth;
        int srcHeight = bounds.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            throw new IOException("Cannot decode image " + targetPath);
        }

        // The box is turned to the image's orientation, so 720x1280 also fits a landscape photo
        // into 1280x720. The image keeps its aspect ratio and is never enlarged.
        int maxWidth = resize.getWidth();
        int maxHeight = resize.getHeight();
        if (maxWidth <= 0 || maxHeight <= 0) {
            maxWidth = srcWidth;
            maxHeight = srcHeight;
        } else if ((srcWidth > srcHeight) != (maxWidth > maxHeight) && srcWidth != srcHeight && maxWidth != maxHeight) {
            int swap = maxWidth;
            maxWidth = maxHeight;
            maxHeight = swap;
        }
        double scale = Math.min(1.0, Math.min((double) maxWidth / srcWidth, (double) maxHeight / srcHeight));
        int dstWidth = Math.max(1, (int) Math.round(srcWidth * scale));
        int dstHeight = Math.max(1, (int) Math.round(srcHeight * scale));

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (srcWidth / (decode.inSampleSize * 2) >= dstWidth && srcHeight / (decode.inSampleSize * 2) >= dstHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(targetPath, decode);
        if (decoded == null) {
            throw new IOException("Cannot decode image " + targetPath);
        }
        Bitmap scaled = decoded;
        if (decoded.getWidth() != dstWidth || decoded.getHeight() != dstHeight) {
            scaled = Bitmap.createScaledBitmap(decoded, dstWidth, dstHeight, resize.isBitmapFilter());
        }

        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            orientation = new ExifInterface(targetPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (Exception e) {
            // no EXIF to carry over
        }

        File out = new File(outPath);
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(parent, out.getName() + ".resizing");
        try {
            try (OutputStream stream = new FileOutputStream(temp)) {
                if (!scaled.compress(resize.getCompressFormat(), resize.getCompressQuality(), stream)) {
                    throw new IOException("Cannot encode image " + outPath);
                }
            }
            if (!temp.renameTo(out)) {
                throw new IOException("Cannot write " + outPath);
            }
        } finally {
            temp.delete();
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }

        // Decoding drops the EXIF data; the orientation is written back so the photo still turns
        // the right way.
        if (resize.getCompressFormat() == Bitmap.CompressFormat.JPEG
                && orientation != ExifInterface.ORIENTATION_UNDEFINED && orientation != ExifInterface.ORIENTATION_NORMAL) {
            try {
                ExifInterface exif = new ExifInterface(out.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Context context = MediaResizerGlobal.getContext();
        if (resize.getScanRequest() == ScanRequest.TRUE && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{out.getAbsolutePath()}, null, null);
        }
        return out.getAbsolutePath();
    }
}
