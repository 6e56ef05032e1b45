/*
 * Helpers for bitmaps: rotate one with a Matrix, crop away its leading black columns and rows, and
 * compress it to JPEG in a byte stream before handing it to GlideBitmapPool.
 */
package br.com.branovia.stream.helper

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import com.glidebitmappool.GlideBitmapPool
import java.io.ByteArrayOutputStream

class BitmapHelper {

    companion object {
        /**
         * Being declared inside the companion, this extension is only callable where the companion
         * is in scope; a 90-degree turn of a 100x80 bitmap yields 80x100.
         */
        fun Bitmap.rotate(degrees: Float): Bitmap {
            val matrix = Matrix().apply {
                postRotate(degrees)
            }

            return Bitmap.createBitmap(
                this,
                0, 0, width, height,
                matrix,
                true
            )
        }

        @JvmStatic
        fun removeBlackBorder(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height


            var minX = width
            var minY = height

            // Only the smallest x and y of any pixel not exactly opaque black are kept, so only
            // the left and top edges are cut.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    if (image.getPixel(x, y) != Color.BLACK) {
                        if (x < minX) minX = x
                        if (y < minY) minY = y
                    }
                }
            }

            // For a 100x80 image whose first non-black pixel sits at x=10 and y=5, the result is
            // 90x75.
            // If every pixel is black, minX and minY stay at width and height, so nothing is
            // trimmed and a full-size copy is returned.
            if (minX == width) return image.copy(Bitmap.Config.ARGB_8888, true)

            val newWidth = width - minX
            val newHeight = height - minY

            val resultImage = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

            for (x in minX until width) {
                for (y in minY until height) {
                    resultImage.setPixel(x - minX, y - minY, image.getPixel(x, y))
                }
            }

            return resultImage
        }

        fun createImage(
            rotatedBitmap: Bitmap,
            outStream: ByteArrayOutputStream,
            quality: Int
        ) {
            try {
                // Quality follows JPEG's 0-100 scale; afterwards the bitmap goes to the pool, so
                // callers should not keep using it.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)

                if (!rotatedBitmap.isRecycled) {
                    GlideBitmapPool.putBitmap(rotatedBitmap)
                }

            } catch (e: Exception) {
                // Logged and rethrown, so callers still see the failure.
                Log.e("ERROR", e.message.toString())
                throw e
            }

        }
    }
}
