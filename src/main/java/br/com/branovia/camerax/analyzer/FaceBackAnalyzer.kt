/*
 * Runs the same single-face hold check as FaceAnalyzer for a preview that is never mirrored.
 * Frames go to a detector built eagerly with tracking on, and the listeners update the status text
 * and overlay. faceIdValidator counts repeated tracking ids and decides when actionOnSucess fires.
 * After that, finded makes analyze discard frames until reset.
 */
package br.com.branovia.camerax.analyzer

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import br.com.branovia.camerax.databinding.ActivityOcrBinding
import br.com.branovia.camerax.graphics.FaceGraphic
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.function.Function
import java.util.stream.Collectors

class FaceBackAnalyzer(private val binding: ActivityOcrBinding, val actionOnSucess: () -> Unit) : ImageAnalysis.Analyzer {
    /**
     * Once true, each frame is closed without detection.
     */
    private var finded = false
    private val TAG = "VPCameraX-FaceAnalyzer"
    /**
     * Tracking id samples, cleared when a frame shows no face or more than one.
     */
    private var faceIds = ArrayList<Int>()
    private var faceOptions = FaceDetectorOptions.Builder()
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setMinFaceSize(0.1f)
    /**
     * enableTracking is applied before build, so tracking ids are present from the first frame.
     */
    private val detector = FaceDetection.getClient(faceOptions.enableTracking().build())

    @SuppressLint("SetTextI18n")
    override fun analyze(image: ImageProxy) {
        val source = image.image
        if (source == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada")
            // Each exit path has to close the frame; an unclosed one stops ImageAnalysis from
            // delivering more.
            image.close()
            return
        }

        if (finded) {
            image.close()
            return
        }

        val rotationDegrees = image.imageInfo.rotationDegrees
        if (rotationDegrees == 0 || rotationDegrees == 180) {
            // The mirroring flag is always false. For 90 or 270 degree rotations, width and height
            // are swapped so overlay coordinates match the upright image.
            binding.graphicOverlay.setImageSourceInfo(image.width, image.height,false)
        } else {
            binding.graphicOverlay.setImageSourceInfo(image.height,image.width,false)
        }

        val visionImage = InputImage.fromMediaImage(source, image.imageInfo.rotationDegrees)

        val result = detector.process(visionImage)
        // This listener runs on the main thread, so the status text and overlay can change here;
        // when detection fails, the failure listener below closes the frame instead.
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

                    // A face without a tracking id is drawn but not sampled.
                    if (face.trackingId != null)
                        faceIdValidator(face.trackingId!!.toInt())

                    try {
                        Log.i(TAG, "analisando: ")
                        binding.graphicOverlay.add(FaceGraphic(binding.graphicOverlay, face))
                    } catch (e: Exception) {
                        // A graphic that fails to build is only logged, and the frame still
                        // reaches close below.
                        e.printStackTrace()
                    }
                }

            }
            image.close()
        }
        result.addOnFailureListener { e ->
            Log.e(TAG, "analyze: ", e)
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
        // Example: calls add ids until 51 are held, and the next call counts them. If 45 share one
        // id, finded is set and the callback fires; if the best count is 30, the window is just
        // thrown away. Either way, the current id then starts the new window.
        if (faceIds.size > 50) {
            Log.i(TAG, "validarPlacaEncontrada: ")
            val map = faceIds.stream()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()))

            println(map)
            for (placa in faceIds) {
                val quant = map[placa]
                // The map was grouped from this very list, so each id has a count.
                if (quant!! >= 40) {
                    finded = true
                    faceIds.clear()
                    actionOnSucess()
                    // Leaving right after clear keeps the iterator from advancing over the
                    // modified list.
                    break
                }
            }
            faceIds.clear()
        } else {
            faceIds.add(faceId)
        }
        // This only adds when the window was just emptied, since the else branch already added the
        // id.
        if (!faceIds.contains(faceId))
            faceIds.add(faceId)
    }
}
