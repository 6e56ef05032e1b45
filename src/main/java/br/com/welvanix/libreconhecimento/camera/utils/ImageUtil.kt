package br.com.welvanix.libreconhecimento.camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import androidx.camera.core.ImageProxy
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Bitmap helpers for the face screens: camera frames to bitmaps, rotation, resizing and saving.
 */
object ImageUtil {

    /**
     * Converts a YUV_420_888 analysis frame to an ARGB bitmap turned upright for a portrait
     * device. Sensors are mounted sideways: the back camera needs 90 degrees and the front camera
     * 270, so the result lines up with the upright image the face detector reports coordinates in.
     */
    @JvmStatic
    fun imageToBitmap(image: Image, isBackCamera: Boolean): Bitmap {
        val planes = image.planes
        val bitmap = yuvToBitmap(
            image.width, image.height,
            planes[0].buffer, planes[0].rowStride, planes[0].pixelStride,
            planes[1].buffer, planes[1].rowStride, planes[1].pixelStride,
            planes[2].buffer, planes[2].rowStride, planes[2].pixelStride
        )
        return rotateImageIfRequired(bitmap, if (isBackCamera) 90 else 270)
    }

    /**
     * Converts a captured frame to a bitmap: JPEG captures are decoded, YUV_420_888 frames are
     * converted pixel by pixel. The frame is left open; the caller closes it.
     */
    @JvmStatic
    fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap {
        val planes = imageProxy.planes
        if (imageProxy.format == ImageFormat.JPEG) {
            val buffer = planes[0].buffer
            buffer.rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalStateException("Não foi possível decodificar a imagem capturada")
        }
        return yuvToBitmap(
            imageProxy.width, imageProxy.height,
            planes[0].buffer, planes[0].rowStride, planes[0].pixelStride,
            planes[1].buffer, planes[1].rowStride, planes[1].pixelStride,
            planes[2].buffer, planes[2].rowStride, planes[2].pixelStride
        )
    }

    /**
     * Rotates clockwise by the given degrees into a new bitmap; 0 (or a multiple of 360) returns
     * the same bitmap.
     */
    @JvmStatic
    fun rotateImageIfRequired(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Scales to exactly width x height with filtering.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Writes the bitmap as a JPEG of quality 100, creating the parent folder when needed and
     * replacing any existing file.
     */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
    }

    /**
     * YUV 4:2:0 planes (any row and pixel strides) to ARGB_8888 with the BT.601 full-range
     * formulas.
     */
    private fun yuvToBitmap(
        width: Int, height: Int,
        yBuffer: ByteBuffer, yRowStride: Int, yPixelStride: Int,
        uBuffer: ByteBuffer, uRowStride: Int, uPixelStride: Int,
        vBuffer: ByteBuffer, vRowStride: Int, vPixelStride: Int
    ): Bitmap {
        val argb = IntArray(width * height)
        for (row in 0 until height) {
            val yRow = row * yRowStride
            val uvRow = (row shr 1)
            for (col in 0 until width) {
                val y = (yBuffer.get(yRow + col * yPixelStride).toInt() and 0xFF)
                val uvCol = (col shr 1)
                val u = (uBuffer.get(uvRow * uRowStride + uvCol * uPixelStride).toInt() and 0xFF) - 128
                val v = (vBuffer.get(uvRow * vRowStride + uvCol * vPixelStride).toInt() and 0xFF) - 128
                val r = clamp(y + 1.402f * v)
                val g = clamp(y - 0.344136f * u - 0.714136f * v)
                val b = clamp(y + 1.772f * u)
                argb[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun clamp(value: Float): Int = value.toInt().coerceIn(0, 255)
}
