/*
 * Decodes QR codes from camera frames and reports each attempt through actionOnSuccess as (true,
 * text) or (false, null). analyze accepts only three-plane YUV frames. It copies the luminance
 * plane into a packed array, rotates it upright using the frame's rotation, and decodes it with
 * one shared MultiFormatReader limited to QR_CODE. isScanning blocks a second frame while one is
 * being decoded, and setCapturing lets callers pause analysis; frames arriving in either state are
 * closed at once.
 */
package br.com.branovia.camerax.analyzer

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.charset.Charset
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicBoolean

class ZXingAnalyzer(private val actionOnSuccess: (Boolean, String?) -> Unit): ImageAnalysis.Analyzer {
    private val TAG = "MLKitAnalyzer"

    private val isScanning = AtomicBoolean(false)
    private val isCapturing = AtomicBoolean(false)

    private val multiFormatReader: MultiFormatReader = MultiFormatReader()

    fun setCapturing(capturing: Boolean) {
        isCapturing.set(capturing)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        if (isScanning.get() || isCapturing.get()) {
            image.close()
            return
        }
        isScanning.set(true)

        // Frames in other formats or with a different plane count are closed without calling
        // actionOnSuccess.
        if ((image.format == ImageFormat.YUV_420_888
                    || image.format == ImageFormat.YUV_422_888
                    || image.format == ImageFormat.YUV_444_888)
            && image.planes.size == 3) {

            val imageRotationDegrees = image.imageInfo.rotationDegrees
            val yuvBytes = RotatedImage(
                getLuminancePlaneData(image),
                image.width,
                image.height
            )
            // For 90 and 270 the width and height stored in yuvBytes are swapped here, and the
            // luminance source below reads them from yuvBytes, not from image.
            rotateImageArray(yuvBytes, imageRotationDegrees)


            val hints = Hashtable<DecodeHintType, Any>().apply {
                put(DecodeHintType.CHARACTER_SET, Charset.forName("ISO-8859-1"))
                put(DecodeHintType.TRY_HARDER, true)
                put(DecodeHintType.POSSIBLE_FORMATS, arrayListOf(BarcodeFormat.QR_CODE))
            }

            multiFormatReader.setHints(hints)

            // The crop covers the whole rotated image, and the last argument requests no
            // horizontal flip.
            val source = PlanarYUVLuminanceSource(yuvBytes.byteArray, yuvBytes.width, yuvBytes.height,
                0, 0, yuvBytes.width, yuvBytes.height, false)

            val bitmap = BinaryBitmap(HybridBinarizer(source))

            try {
                val result = multiFormatReader.decodeWithState(bitmap)
                Log.d("Barcode:", "${result.text}")
                actionOnSuccess(true, result.text)
            } catch (e: NotFoundException) {
                e.printStackTrace()
                actionOnSuccess(false, null)
            } finally {
                // The reader is reset and the frame closed whether or not decoding succeeded.
                multiFormatReader.reset()
                image.close()
            }

            isScanning.set(false)
        } else {
            image.close()
            isScanning.set(false)
        }
    }

    private fun rotateImageArray(imageToRotate: RotatedImage, rotationDegrees: Int) {
        // A rotation of 0, or one that is not a multiple of 90, leaves the array and dimensions
        // untouched.
        if (rotationDegrees == 0) return
        if (rotationDegrees % 90 != 0) return

        val width = imageToRotate.width
        val height = imageToRotate.height

        val rotatedData = ByteArray(imageToRotate.byteArray.size)
        for (y in 0 until height) {
            for (x in 0 until width)
                when (rotationDegrees) {
                    // Clockwise turn. For width 4 and height 2, source (x=0, y=0) goes to index
                    // 0*2+2-0-1 = 1, which is column 1 of row 0 in the new 2-wide image, so the
                    // top-left pixel becomes the top-right.
                    90 -> rotatedData[x * height + height - y - 1] = imageToRotate.byteArray[x + y * width]
                    180 -> rotatedData[width * (height - y - 1) + width - x - 1] = imageToRotate.byteArray[x + y * width]
                    270 -> rotatedData[y + x * height] = imageToRotate.byteArray[y * width + width - x - 1]
                }
        }
        imageToRotate.byteArray = rotatedData
        // At 180 the dimensions stay the same; at 90 and 270 they swap to match the row length
        // used in the index formulas above.
        if (rotationDegrees != 180) {
            imageToRotate.height = width
            imageToRotate.width = height
        }
    }

    // Copies the Y plane into a tightly packed array, dropping row and pixel padding.
    private fun getLuminancePlaneData(image: ImageProxy): ByteArray {
        val plane =
            image.planes[0]

        val buffer = plane.buffer

        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        // rewind returns the buffer position to the start so the plane can be read again.
        buffer.rewind()

        val sourceWidth = image.width

        val sourceHeight = image.height

        val rowStride = plane.rowStride

        val sourceType = plane.pixelStride

        val data = ByteArray(sourceWidth * sourceHeight)
        for (y in 0 until sourceHeight) {
            for (x in 0 until sourceWidth) {
                // Skips row padding and pixel gaps. With width 640, rowStride 672 and pixelStride
                // 1, pixel (10, 2) is read from 2*672+10 = 1354 and written to 2*640+10 = 1290.
                data[y * sourceWidth + x] = bytes[y * rowStride + x * sourceType]
            }
        }
        return data
    }

    /**
     * Helper class used to pass around an image with it's (potentially rotated) dimensions
     */
    private class RotatedImage(var byteArray: ByteArray, var width: Int, var height: Int)
}
