/*
 * Runs face detection and a liveness score over camera images, using a face detector and a
 * liveness model that are both loaded from app assets. The constructor only builds the two
 * engines. init must succeed before any detect call, and destroy releases both. The bitmap-only
 * detect finds faces itself and scores the first one, while the overloads that take a Rect score
 * the caller's box from either a bitmap or a byte buffer. Every successful path stores the
 * liveness score in the FaceBox and returns it in a DetectionResult along with the elapsed
 * milliseconds.
 */
package br.com.welvanix.libreconhecimento.core.fas

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log

import br.com.welvanix.libreconhecimento.core.fas.engine.FaceDetector
import br.com.welvanix.libreconhecimento.core.fas.engine.Live
import br.com.welvanix.libreconhecimento.core.fas.`object`.DetectionResult
import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

class EngineWrapper(private val assetManager: AssetManager) {

    private val faceDetector: FaceDetector
    private val live: Live

    private val TAG = "EngineWrapperKT"

    init {
        faceDetector = FaceDetector()
        live = Live()
    }

    /**
     * Loads the detector first. A nonzero detector code returns false without touching the
     * liveness model, while a nonzero liveness code throws with that status's text, so false and
     * an exception report different failures.
     */
    fun init(): Boolean {

        val mfd = faceDetector.loadModel(assetManager)
        if (mfd == 0) {
            val sase = live.loadModel(assetManager)
            if (sase.value != 0)
                throw Exception(sase.toString())
            return true
        }

        return false
    }

    /**
     * Both releases share one try, so an exception from the detector's destroy skips the liveness
     * model's destroy and is only printed.
     */
    fun destroy() {
        try {
            faceDetector.destroy()
            live.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun detect(bitmap: Bitmap, width: Int, height: Int, orientation: Int): DetectionResult {
        val infosFaces = detectFace(bitmap)

        // When no faces are found, a default DetectionResult is returned. Only the first face in
        // the list is scored.
        if (!infosFaces.isNullOrEmpty()) {

            Log.i(TAG,"detect: "+infosFaces.size);
            // Timing starts after face detection, so the elapsed time covers only the liveness
            // step.
            val start = System.currentTimeMillis()

            val face = infosFaces[0]

            val confidenceResult = detectLive(bitmap, width, height, orientation, face)
            if (confidenceResult == -1f)
                throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())


            face.confidence = confidenceResult

            val finished = System.currentTimeMillis()

            return DetectionResult(face, finished - start, true)

        }
        return DetectionResult()
    }

    fun detect(bitmap: Bitmap, width: Int, height: Int, orientation: Int, rect: Rect): DetectionResult {
        // Builds the box from the Rect's edges with a starting score of 0, which the liveness
        // result replaces.
        val face = FaceBox(rect.left, rect.top, rect.right, rect.bottom, 0f)
        val start = System.currentTimeMillis()
        val confidenceResult = detectLive(bitmap, width, height, orientation, face)
        val finished = System.currentTimeMillis()

        if (confidenceResult == -1f)
            throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())

        face.confidence = confidenceResult
        return DetectionResult(face, finished - start, true)
    }

    /**
     * Like the bitmap overloads, a score of -1 is raised as FalhaProcessarRedeNeural instead of
     * being stored as the confidence.
     */
    fun detect(bytes: ByteArray, width: Int, height: Int, rect: Rect): DetectionResult {
        val face = FaceBox(rect.left, rect.top, rect.right, rect.bottom, 0f)
        val start = System.currentTimeMillis()
        val confidenceResult = detectLive(bytes, width, height, face)
        val finished = System.currentTimeMillis()

        if (confidenceResult == -1f)
            throw Exception(StatusAntiSpoofingEnum.FalhaProcessarRedeNeural.toString())

        face.confidence = confidenceResult
        return DetectionResult(face, finished - start, true)
    }

    private fun detectFace(imageNv21: ByteArray, previewWidth: Int, previewHeight: Int, imageDimimension: Int): List<FaceBox> {
        return faceDetector.detect(imageNv21, previewWidth, previewHeight, imageDimimension)
    }

    private fun detectFace(imageNv21: Bitmap): List<FaceBox> {
        return faceDetector.detect(imageNv21)
    }

    private fun detectLive(bitmap: Bitmap, previewWidth: Int, previewHeight: Int, imageDimimension: Int, box: FaceBox): Float {
        return live.detect(bitmap, previewWidth, previewHeight, imageDimimension, box)
    }

    private fun detectLive(imageNv21: ByteArray, previewWidth: Int, previewHeight: Int, box: FaceBox): Float {
        return live.detect(imageNv21, previewWidth, previewHeight, box)
    }
}
