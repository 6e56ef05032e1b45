/*
 * Liveness scorer of the anti-spoofing engine. The engine's native library and trained model are
 * not part of this tree, so the score is computed here from the image in a simple, documented
 * way: it measures the fine detail (sharpness) of the face region, since a printed photo or a
 * screen held in front of the camera usually shows less of it than a real face.
 *
 * Score: the variance V of the 4-neighbour Laplacian of the luminance inside the face box
 * (sampled on a grid of at most 128 points per side), mapped to 0..1 as V / (V + 10). A variance
 * of 108 gives 0.915, FasInstance's default threshold. This is a heuristic, not a trained
 * anti-spoofing model. A box with no pixels inside the image scores 0; after destroy() (or before
 * loadModel) the score is -1, the engine's "processing failed" value.
 */
package br.com.welvanix.libreconhecimento.core.fas.engine

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color

import br.com.welvanix.libreconhecimento.core.fas.StatusAntiSpoofingEnum
import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

class Live {

    companion object {
        private const val MAX_SAMPLES_PER_SIDE = 128
        private const val SCORE_SCALE = 10f
    }

    private var loaded = false

    /**
     * Nothing is read from the assets (there is no model file); the scorer is ready at once.
     */
    fun loadModel(assetManager: AssetManager): StatusAntiSpoofingEnum {
        loaded = true
        return StatusAntiSpoofingEnum.Sucesso
    }

    /**
     * Score of the face box in the bitmap. The preview size and orientation code of the native
     * engine are accepted; the box is taken in bitmap coordinates and clipped to the bitmap.
     */
    fun detect(bitmap: Bitmap, previewWidth: Int, previewHeight: Int, orientation: Int, box: FaceBox): Float {
        if (!loaded) return -1f
        return score(bitmap.width, bitmap.height, box) { x, y ->
            val c = bitmap.getPixel(x, y)
            0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)
        }
    }

    /**
     * Score of the face box in an NV21 frame of the given size; only the luminance plane (the
     * first width * height bytes) is read.
     */
    fun detect(yuv: ByteArray, previewWidth: Int, previewHeight: Int, box: FaceBox): Float {
        if (!loaded) return -1f
        if (yuv.size < previewWidth * previewHeight) return -1f
        return score(previewWidth, previewHeight, box) { x, y ->
            (yuv[y * previewWidth + x].toInt() and 0xFF).toFloat()
        }
    }

    fun destroy() {
        loaded = false
    }

    private inline fun score(width: Int, height: Int, box: FaceBox, luma: (Int, Int) -> Float): Float {
        val left = box.left.coerceIn(0, width)
        val top = box.top.coerceIn(0, height)
        val right = box.right.coerceIn(0, width)
        val bottom = box.bottom.coerceIn(0, height)
        val boxWidth = right - left
        val boxHeight = bottom - top
        if (boxWidth < 3 || boxHeight < 3) return 0f

        val step = maxOf(1, maxOf(boxWidth, boxHeight) / MAX_SAMPLES_PER_SIDE)
        var sum = 0.0
        var sumSquares = 0.0
        var count = 0
        var y = top + step
        while (y < bottom - step) {
            var x = left + step
            while (x < right - step) {
                val laplacian = luma(x - step, y) + luma(x + step, y) + luma(x, y - step) + luma(x, y + step) - 4f * luma(x, y)
                sum += laplacian
                sumSquares += laplacian * laplacian
                count++
                x += step
            }
            y += step
        }
        if (count == 0) return 0f
        val mean = sum / count
        val variance = (sumSquares / count - mean * mean).toFloat().coerceAtLeast(0f)
        return variance / (variance + SCORE_SCALE)
    }
}
