/*
 * Watches camera frames for a single face, draws it on the overlay and calls actionOnSucess once
 * one face tracking id fills most of a sampling window. analyze sends each frame to the face
 * detector, and the task listeners handle the result and close the frame. faceIdValidator collects
 * ids in faceIds and sets finded. From then on analyze drops every frame until reset clears the
 * flag and the samples.
 */
package br.com.branovia.camerax.analyzer

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.graphics.FaceGraphic
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.function.Function
import java.util.stream.Collectors

/**
 * lensFacing only decides whether the overlay mirrors its drawings, which happens when it equals
 * the default front camera selector.
 */
class FaceAnalyzer(private val binding: ActivityOcrBinding, private val lensFacing: CameraSelector, val actionOnSucess: () -> Unit) :
    ImageAnalysis.Analyzer {
    /**
     * Set by faceIdValidator on success; while it is true, analyze closes frames without
     * detecting.
     */
    private var finded = false
    private val TAG = "VPCameraX-FaceAnalyzer"
    /**
     * Window of tracking ids taken from frames that showed exactly one face; emptied whenever a
     * frame shows none or several.
     */
    private var faceIds = ArrayList<Int>()
    private var faceOptions = FaceDetectorOptions.Builder()
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setMinFaceSize(0.1f)
    /**
     * The client is built on first access, with whatever the builder holds at that moment.
     */
    private val faceDetector by lazy { FaceDetection.getClient(faceOptions.build()) }

    @SuppressLint("SetTextI18n")
    override fun analyze(image: ImageProxy) {
        val source = image.image
        if (source == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada")
            // Every exit path must close the frame, or ImageAnalysis stops delivering new ones.
            image.close()
            return
        }
        if (finded) {
            image.close()
            return
        }

        val rotationDegrees = image.imageInfo.rotationDegrees
        // At 90 or 270 degrees the buffer lies sideways to the upright image, so width and height
        // are swapped for the overlay.
        if (rotationDegrees == 0 || rotationDegrees == 180) {
            binding.graphicOverlay.setImageSourceInfo(
                image.width,
                image.height,
                lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        } else {
            binding.graphicOverlay.setImageSourceInfo(
                image.height,
                image.width,
                lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            )
        }

        val visionImage = InputImage.fromMediaImage(
            source,
            image.imageInfo.rotationDegrees
        )
        // This must run before the first faceDetector access so the built client returns tracking
        // ids; later calls leave the built client unchanged.
        faceOptions.enableTracking()
        val detector = faceDetector

        val result = detector.process(visionImage)
        // Listeners added without an executor run on the main thread, so the binding can be
        // changed there; the frame stays open until one of them closes it.
        result.addOnFailureListener { e ->
            Log.e(TAG, "analyze: ", e)
            image.close()
        }
        result.addOnSuccessListener { faces ->
            binding.graphicOverlay.clear()
            if (faces.size > 1) {
                binding.txtStatus.text = "Mais de um rosto reconhecido"
                faceIds.clear()
            } else if (faces.size == 0) {
                faceIds.clear()
                binding.txtStatus.text = "Verificando"
            } else {
                for (face in faces) {
                    binding.txtStatus.text = "Rosto reconhecido, aguarde alguns instantes"

                    // A face without a tracking id is still drawn but adds no sample.
                    if (face.trackingId != null)
                        faceIdValidator(face.trackingId!!.toInt())

                    try {
                        Log.i(TAG, "analisando: ")
                        binding.graphicOverlay.add(
                            FaceGraphic(
                                binding.graphicOverlay,
                                face
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            image.close()
        }
    }

    fun reset() {
        finded = false
        binding.graphicOverlay.clear()
        faceIds.clear()
    }

    // Signals success once a single tracking id dominates the collected samples
    @RequiresApi(Build.VERSION_CODES.N)
    private fun faceIdValidator(faceId: Int) {
        // Worked case: ids are added one per call until 51 are held; the 52nd call groups those 51
        // and needs one id counted 40 times or more. For example, 42 matches gives success, while
        // 39 discards the window.
        if (faceIds.size > 50) {
            Log.i(TAG, "validarPlacaEncontrada: ")
            val map = faceIds.stream()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()))

            println(map)
            for (placa in faceIds) {
                val quant = map[placa]
                // The counts come from this same list, so each id has an entry.
                if (quant!! >= 40) {
                    finded = true
                    faceIds.clear()
                    actionOnSucess()
                    // The loop leaves right after clear, so the iterator never advances over the
                    // changed list, which would throw ConcurrentModificationException.
                    break
                }
            }
            faceIds.clear()
        } else {
            faceIds.add(faceId)
        }
        // After the else branch this adds nothing; after a window check it seeds the emptied list
        // with the current id.
        if (!faceIds.contains(faceId))
            faceIds.add(faceId)
    }
}
