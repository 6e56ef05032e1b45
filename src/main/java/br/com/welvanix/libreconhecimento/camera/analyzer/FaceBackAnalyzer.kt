/*
 * Analyzes camera frames with ML Kit face detection, passes the single detected face to a movement
 * validator and, when anti-spoofing is enabled, to a liveness instance, and asks the listener for
 * a photo once the validator calls for a capture. Each frame goes through analyze: it is dropped
 * if a capture is pending or the frame is unusable, otherwise the overlay is sized and detection
 * runs asynchronously, branching on how many faces were found. The validator reports back through
 * callBack, which moves the guide graphic, sets the help text and gates the capture. The flags
 * isTakePicture, initialFormat, lastDimension and lastId are shared between the detection
 * listeners and callBack.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.content.res.ColorStateList
import android.graphics.ImageFormat
import android.graphics.PointF
import android.util.Log
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat

import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.camera.FaceBackActivity
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.welvanix.libreconhecimento.core.fas.FasInstance
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.moviment.MovimentValidator
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import br.com.welvanix.libreconhecimento.core.moviment.util.MovimentUtil
import br.com.welvanix.libreconhecimento.databinding.ActivityFaceBinding

import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark

class FaceBackAnalyzer(
    private val activity: FaceBackActivity,
    private val NEGATIVE_MAX: Float,
    private val graphicController: GraphicController,
    private val binding: ActivityFaceBinding,
    private val lensFacing: CameraSelector,
    private val listener: FaceCameraListener
) : ImageAnalysis.Analyzer {
    private val TAG = "VPCameraX-FaceAnalyzer"

    private var faceOptions: FaceDetectorOptions.Builder
    private val detector: FaceDetector

    /**
     * Created on the first usable frame because it needs the measured root size; resetMoviment
     * dereferences it with !!, so it assumes a frame has already been analyzed.
     */
    private var movimentValidator: MovimentValidator? = null

    //controle da area da face
    private var lastDimension: DimensionX = graphicController.dimensionLonge

    /**
     * Tracking id of the face currently followed; a different id means a new face, and state is
     * reset unless the initial position is already showing.
     */
    private var lastId = 0
    private var fasInstance: FasInstance? = null


    /**
     * Once set, every later frame is closed unprocessed; this class never clears it.
     */
    private var isTakePicture: Boolean = false
    private var insideLimit: Boolean = false
    /**
     * True while the graphic sits in its initial position after a reset; it stops repeated resets
     * on empty frames or new ids, and it is cleared by onAreaUpdate and resetMoviment.
     */
    private var initialFormat: Boolean = false

    init {
        // Landmarks are needed for the nose base, and tracking supplies the trackingId compared
        // against lastId; faces smaller than 0.1 of the image are ignored.
        faceOptions = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .enableTracking()
            .setMinFaceSize(0.1f)
        detector = FaceDetection.getClient(faceOptions.build())

        // If the anti-spoofing setup throws, fasInstance stays null. Capture is then refused,
        // because no liveness check can run.
        if (activity.isAntiSpoofingEnabled()) {
            try {
                fasInstance = FasInstance(activity.applicationContext, NEGATIVE_MAX, object :
                    FasCallback {
                    // A rejected face restarts both liveness and movement state and tells the user
                    // with a snackbar.
                    override fun onInvalid() {
                        resetAll()
                        showToast(activity.getString(R.string.txt_rosto_invalido))
                    }

                    override fun onResult(score: Float) {

                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val callBack = object : FaceCallback {

        // For example, switching from a far area to a nearer one with a different size animates
        // between them, while the same size only records it; either way initialFormat is cleared.
        override fun onAreaUpdate(dimensionX: DimensionX, dimensionXLimit: DimensionX?) {
            if (lastDimension.size != dimensionX.size) {
                Log.i(TAG, "onAreaUpdate: changeGraphic")
                graphicController.changeGraphicAnimated(
                    lastDimension, dimensionX
                )
            }
            initialFormat = false
            lastDimension = dimensionX
        }

        // With outSide true and inside false the text asks the user to come closer and returns
        // early; with both true it shows the ready message; otherwise text "mesmo" or null falls
        // back to the centering hint.
        override fun onStatusUpdate(outSide: Boolean, inside: Boolean?, text: String?) {
            insideLimit = outSide && inside == true
            graphicController.setAprove(insideLimit)

            if (outSide) {
                if (!inside!!) {
                    setMaintText(activity.getString(R.string.txt_aproxime))
                    return
                }
            }
            if (insideLimit) {
                setMaintText(activity.getString(R.string.txt_pronto_aguarde))
            } else if (text == null || text == "mesmo") {
                setMaintText(activity.getString(R.string.txt_centralize_encaixe))
            } else {
                setMaintText(text)
            }
        }

        override fun onClose(string: String) {
            Log.i(TAG, "onClose: $string")
            listener.close(string)
        }

        override fun onReset() {
            resetMoviment()
        }

        // Capture is refused while liveness reports not real, or when anti-spoofing is on but its
        // setup failed; the first accepted call sets isTakePicture, so repeated calls request only
        // one picture.
        override fun takePicture() {
            if (fasInstance != null && !(fasInstance!!.isReal)) {
                return
            }
            if (fasInstance == null && activity.isAntiSpoofingEnabled()) {
                return
            }

            if (!isTakePicture) {
                isTakePicture = true
                listener.takePicture()
            }
        }
    }


    /**
     * Releases the liveness instance, if any, and the ML Kit detector.
     */
    fun onDestroy() {

        fasInstance?.close()

        detector.close()
    }

    override fun analyze(image: ImageProxy) {
        // Frames still have to be closed so the pipeline keeps delivering them.
        if (isTakePicture) {
            image.close()
            return
        }
        if (image.image == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada")
            image.close()
            return
        }

        // The root view's width and height are read here, on the first frame that has an image.
        if (movimentValidator == null) {
            movimentValidator = MovimentValidator(
                binding.graphicOverlay,
                callBack,
                binding.root.width,
                binding.root.height,
                activity.getInsideMin(),
                activity.getOutsideMin()
            )
        }

        // Frames with unknown size or format are closed without detection.
        if (image.width == -1 || image.height == -1 || image.format == ImageFormat.UNKNOWN) {
            image.close()
            return
        }
        val inputImage: InputImage = InputImage.fromMediaImage(
            image.image!!,
            image.imageInfo.rotationDegrees
        )
        // At 90 or 270 degrees the sides are swapped so the overlay matches the upright image; a
        // 640x480 buffer rotated 90 becomes 480x640.
        val orientation = image.imageInfo.rotationDegrees
        if (orientation == 0 || orientation == 180) {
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

        val task = detector.process(inputImage)
        task.addOnSuccessListener { faces ->
                when {
                    // More than one face invalidates the attempt, so all state is reset.
                    faces.size > 1 -> {
                        setMaintText(activity.getString(R.string.txt_mais_de_um_rosto))
                        resetAll()
                    }
                    faces.isEmpty() -> {
                        setMaintText(activity.getString(R.string.txt_aguardando_rosto))
                        // Resetting only when not already in the initial position avoids
                        // restarting the graphic on every empty frame.
                        if(!initialFormat) {
                            resetAll()
                        }
                    }
                    else -> {
                        val face = faces[0]
                        val nose: PointF? = getNoseCoordinates(face)
                        if(nose != null) {
                            listener.onFocusChange(nose)
                        }
                        // Faces without a tracking id never trigger the new-face reset.
                        val trackingId = face.trackingId
                        if (trackingId != null) {
                            if (lastId != trackingId && !initialFormat) {
                                resetAll()
                                lastId = trackingId
                                Log.i(TAG, "resetando tudo: ")
                            }
                        }

                        try {
                            //processamento para o liveness
                            if (fasInstance != null) {
                                // The bitmap flag is true for the back camera; height and width
                                // are passed in that order to process along with the face box.
                                val mediaImg =
                                    ImageUtil.imageToBitmap(
                                        inputImage.mediaImage!!,
                                        lensFacing == CameraSelector.DEFAULT_BACK_CAMERA
                                    )

                                fasInstance!!.process(
                                    mediaImg,
                                    inputImage.height,
                                    inputImage.width,
                                    faces[0].boundingBox
                                )

                            }
                        } catch (e: Exception) {
                            // A liveness failure is only logged, so movement validation below
                            // still runs for this frame.
                            e.printStackTrace()
                        }

                        // An off-center face clears the approval and validator progress instead of
                        // advancing the movement check.
                        if (!MovimentUtil.isFaceCentralized(face)) {
                            setMaintText(activity.getString(R.string.txt_centralize_encaixe))
                            graphicController.setAprove(false)
                            movimentValidator!!.reset()
                        } else {
                            movimentValidator!!.process(face)
                        }
                    }
                }
                // The frame is closed once detection finishes, and while it stays open the
                // analysis pipeline gets no new frames. A failed detection closes it as well.
                image.close()
            }.addOnFailureListener { e ->
                e.printStackTrace()
                image.close()
            }
    }

    /**
     * Does nothing while initialFormat is already true, so the graphic is moved at most once per
     * reset.
     */
    private fun setInitialPosition() {
        if (!initialFormat) {
            initialFormat = true
            Log.i(TAG, "initialFormat: ")
            graphicController.setAprove(false)
            graphicController.setInitialPosition()
        }
    }

    private fun getNoseCoordinates(face: Face?): PointF? {
        if (face == null) return null

        return face.getLandmark(FaceLandmark.NOSE_BASE)?.position
    }

    /**
     * Clears liveness first, then movement state, which also returns the graphic to its initial
     * position.
     */
    private fun resetAll() {
        fasInstance?.reset()
        resetMoviment()
    }

    /**
     * initialFormat is cleared before setInitialPosition so that call always applies.
     */
    private fun resetMoviment() {
        movimentValidator!!.reset()
        initialFormat = false
        setInitialPosition()
    }


    /**
     * Runs on the UI thread; a null or empty text hides the help view instead of showing a blank
     * line.
     */
    private fun setMaintText(text: String?) {
        activity.runOnUiThread {
            if (text.isNullOrEmpty()) {
                binding.txtAjuda.text = ""
                binding.txtAjuda.visibility = View.GONE
            } else {
                binding.txtAjuda.visibility = View.VISIBLE
                binding.txtAjuda.text = text
            }
        }
    }

    /**
     * The snackbar's background is tinted with the snack color resource before it is shown.
     */
    private fun showToast(text: String) {
        activity.runOnUiThread {
            val snack = Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT)
            snack.view.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        snack.context,
                        br.com.welvanix.libreconhecimento.R.color.snack
                    )
                )
            snack.show()
        }
    }

}
