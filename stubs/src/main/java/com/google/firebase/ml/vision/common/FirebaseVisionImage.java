// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), which is not served here: only what this app calls.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * An image handed to a detector, held as an upright Bitmap.
 */
public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap must not be null");
        }
        return new FirebaseVisionImage(bitmap);
    }

    /**
     * Converts a camera frame (YUV_420_888 or JPEG) to a Bitmap and turns it upright by rotation,
     * one of the FirebaseVisionImageMetadata.ROTATION_* codes.
     */
    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (rotation < FirebaseVisionImageMetadata.ROTATION_0 || rotation > FirebaseVisionImageMetadata.ROTATION_270) {
            throw new IllegalArgumentException("Invalid rotation: " + rotation);
        }
        Bitmap decoded;
        if (image.getFormat() == ImageFormat.JPEG) {
            byte[] jpeg = toBytes(image.getPlanes()[0].getBuffer());
            decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } else if (image.getFormat() == ImageFormat.YUV_420_888) {
            int width = image.getWidth();
            int height = image.getHeight();
            YuvImage yuv = new YuvImage(toNv21(image), ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] jpeg = out.toByteArray();
            decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } else {
            throw new IllegalArgumentException("Unsupported image format: " + image.getFormat());
        }
        if (decoded == null) {
            throw new IllegalArgumentException("Image could not be decoded");
        }
        if (rotation != FirebaseVisionImageMetadata.ROTATION_0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation * 90f);
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (rotated != decoded) {
                decoded.recycle();
            }
            decoded = rotated;
        }
        return new FirebaseVisionImage(decoded);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private static byte[] toBytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    /**
     * Packs the three planes of a YUV_420_888 frame as NV21: the full Y plane, then V and U
     * interleaved at half resolution, honouring each plane's row and pixel strides.
     */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        Image.Plane[] planes = image.getPlanes();

        ByteBuffer y = planes[0].getBuffer().duplicate();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[pos++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }

        ByteBuffer u = planes[1].getBuffer().duplicate();
        ByteBuffer v = planes[2].getBuffer().duplicate();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        int vRowStride = planes[2].getRowStride();
        int vPixelStride = planes[2].getPixelStride();
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                nv21[pos++] = v.get(row * vRowStride + col * vPixelStride);
                nv21[pos++] = u.get(row * uvRowStride + col * uvPixelStride);
            }
        }
        return nv21;
    }
}
