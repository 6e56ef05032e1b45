/*
 * Face detector of the anti-spoofing engine. The engine's native library and model files are not
 * part of this tree, so detection is done with the ML Kit face detector
 * (com.google.mlkit.vision.face), and each face found becomes a FaceBox with its bounding box and
 * confidence 0 (the liveness score is filled in later by Live). There is no model file to load.
 */
package br.com.welvanix.libreconhecimento.core.fas.engine

import android.content.res.AssetManager
import android.graphics.Bitmap

import br.com.welvanix.libreconhecimento.core.fas.`object`.FaceBox

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetector {

    private var detector: com.google.mlkit.vision.face.FaceDetector? = null

    /**
     * Creates the ML Kit client; returns 0 on success, as the engine's status codes do. The asset
     * manager is where the native engine read its model from; nothing is read here.
     */
    fun loadModel(assetManager: AssetManager): Int {
        detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .build()
        )
        return 0
    }

    /**
     * Faces in an NV21 frame of the given size. The orientation code of the native engine is
     * accepted but the frame is taken as it is, so the boxes are in the frame's own coordinates.
     */
    fun detect(yuv: ByteArray, width: Int, height: Int, orientation: Int): List<FaceBox> {
        val image = InputImage.fromByteArray(yuv, width, height, 0, InputImage.IMAGE_FORMAT_NV21)
        return detect(image)
    }

    /** Faces in the bitmap, in bitmap coordinates. */
    fun detect(bitmap: Bitmap): List<FaceBox> {
        return detect(InputImage.fromBitmap(bitmap, 0))
    }

    /** Releases the ML Kit client; later detections find nothing. */
    fun destroy() {
        detector?.close()
        detector = null
    }

    private fun detect(image: InputImage): List<FaceBox> {
        val client = detector ?: return emptyList()
        val task: Task<List<Face>> = client.process(image)
        // A finished task is read directly; Tasks.await is only used (and only allowed) off the
        // main thread while detection is still running.
        val faces: List<Face> = if (task.isComplete) {
            if (task.isSuccessful) task.result ?: emptyList() else emptyList()
        } else {
            Tasks.await(task)
        }
        return faces.map {
            val box = it.boundingBox
            FaceBox(box.left, box.top, box.right, box.bottom, 0f)
        }
    }
}
