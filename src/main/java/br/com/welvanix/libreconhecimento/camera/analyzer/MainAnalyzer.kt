/*
 * Analyzes CameraX frames with ML Kit face detection and guides the user through the on-screen
 * help text and the overlay graphic. Each frame with exactly one face is passed to a movement
 * validator and, when anti-spoofing is built, to a liveness check. The validator reports back
 * through callBack, which can request a single capture through the listener. Shared flags tie the
 * steps together: isTakePicture stops frame work after capture, initialFormat stops repeated
 * resets while the graphic is already in its start position, and lastId notices when a different
 * tracked face appears.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import android.content.res.ColorStateList
import android.graphics.ImageFormat
import android.graphics.PointF
import android.util.Log
import android.view.View

import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat

import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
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
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark

/**
 * NEGATIVE_MAX is only handed to FasInstance. The activity supplies the anti-spoofing switch and
 * the insideMin and outsideMin limits for the validator.
 */
internal class MainAnalyzer(
    private val activity: FaceActivity2, NEGATIVE_MAX: Float,
    private val graphicController: GraphicController,
    private val binding: ActivityFaceBinding,
    private val lensFacing: CameraSelector,
    private val listener: FaceCameraListener
) : ImageAnalysis.Analyzer {
    private val NEGATIVE_MAX = NEGATIVE_MAX
    private val TAG = "VPCameraX-FaceAnalyzer"
    /**
     * Landmark mode is needed for the nose point used for focus, and tracking is needed for the
     * trackingId compared in analyze. A minimum face size of 0.1 ignores faces smaller than that
     * fraction of the image.
     */
    private var faceOptions: FaceDetectorOptions.Builder = FaceDetectorOptions.Builder()
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .enableTracking()
        .setMinFaceSize(0.1f)
    private val detector = FaceDetection.getClient(faceOptions.build())
    /**
     * True once the graphic has been reset to its start position; onAreaUpdate clears it. While it
     * is true, frames with no face or a new tracking id do not trigger resetAll.
     */
    private var initialFormat = false
    /**
     * Set once when capture is requested and never cleared here, so every later frame is dropped.
     */
    private var isTakePicture = false
    private var insideLimit = false
    /**
     * Kept so the graphic is animated only when the validator reports a different size.
     */
    private var lastDimension: DimensionX = graphicController.getDimensionLonge()
    private var fasInstance: FasInstance? = null
    /**
     * Starts at 0, so the first tracked face with a non-zero id causes a reset.
     */
    private var lastId = 0

    init {
        // If FasInstance cannot be built, fasInstance stays null. Capture is then refused,
        // because no liveness check can run.
        if (activity.isAntiSpoofingEnabled) {
            try {
                fasInstance = FasInstance(activity.applicationContext, NEGATIVE_MAX, object : FasCallback {
                    // Liveness scores are not used here; takePicture reads isReal instead.
                    override fun onResult(result: Float) {
                    }

                    override fun onInvalid() {
                        resetAll()
                        showToast(activity.getString(R.string.txt_rosto_invalido))

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posted to the UI thread so validator and detector callbacks can call it. Null or empty text
     * hides the view instead of showing a blank line.
     */
    private fun setMaintText(str: String?) {
        activity.runOnUiThread {
            if (str.isNullOrEmpty()) {
                binding.txtAjuda.setText("")
                binding.txtAjuda.visibility = View.GONE
            } else {
                binding.txtAjuda.visibility = View.VISIBLE
                binding.txtAjuda.setText(str)
            }
        }

    }

    private var movimentValidator: MovimentValidator? = null
    private val callBack: FaceCallback = object : FaceCallback {
        // With anti-spoofing built, capture waits until the check reports a real face. The
        // isTakePicture flag lets listener.takePicture run at most once, even if the validator
        // calls this again.
        override fun takePicture() {
            if (fasInstance != null) {
                if (!fasInstance!!.isReal) return
            }
            // Enabled but not built, anti-spoofing refuses every capture.
            if (fasInstance == null && activity.isAntiSpoofingEnabled) return
            if (!isTakePicture) {
                isTakePicture = true
                listener.takePicture()
            }

        }

        // Clearing initialFormat makes the next no-face frame or face change reset the flow again.
        override fun onAreaUpdate(dimensionX: DimensionX, dimensionXLimit: DimensionX?) {
            if (lastDimension.size != dimensionX.size) {
                Log.i(TAG, "onAreaUpdate: changeGraphic")
                graphicController.changeGraphicAnimated(lastDimension, dimensionX)
            }
            initialFormat = false

            lastDimension = dimensionX
        }

        override fun onStatusUpdate(
            status: Boolean,
            progress: Boolean?,
            whyAproveInvalid: String?
        ) {
            // The graphic is approved only when status is true and progress is exactly true. For
            // example, status true with progress false asks the user to come closer and returns.
            // Status false shows the validator's reason, or the centering hint when that reason is
            // null or "mesmo".
            insideLimit = (status && (progress == true))
            graphicController.setAprove(insideLimit)

            if (status) {
                if (!progress!!) {
                    setMaintText(activity.getString(R.string.txt_aproxime))
                    return
                }
            }
            if (insideLimit) {
                setMaintText(activity.getString(R.string.txt_pronto_aguarde))
            } else {
                if (whyAproveInvalid == null || whyAproveInvalid == "mesmo") {
                    setMaintText(activity.getString(R.string.txt_centralize_encaixe))
                } else
                    setMaintText(whyAproveInvalid)
            }

        }

        override fun onReset() {
            resetMoviment()
        }

        override fun onClose(action: String) {
            Log.i(TAG, "onClose: $action")
            listener.close(action)
        }

    }

    /**
     * Returns null when there is no face or the detector found no nose-base landmark.
     */
    private fun getNoseCoordinates(face: Face?): PointF? {
        if (face == null) return null
        val nosePosition = face.getLandmark(FaceLandmark.NOSE_BASE)?.position
        return nosePosition
    }

    /**
     * Runs once per reset cycle; later calls do nothing until initialFormat is cleared.
     */
    private fun setInitialPosition() {
        if (!initialFormat) {
            this.initialFormat = true
            Log.i(TAG, "initialFormat: ")
            graphicController.setAprove(false)
            graphicController.setInitialPosition()
        }

    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        // Every early return closes the frame, because CameraX does not deliver a new frame to the
        // analyzer until the current one is closed.
        if (isTakePicture) {
            image.close()
            return
        }
        if (image.image == null) {
            Log.e(TAG, "setTextAnalizer: retornando nada" )
            image.close()
            return
        }
        // Created on the first frame with an image, using the root view size, so the view has been
        // laid out by then.
        if (movimentValidator == null) {
            movimentValidator = MovimentValidator(
                this.binding.graphicOverlay,
                this.callBack,
                this.binding.root.width,
                this.binding.root.height,
                activity.insideMin,
                activity.outsideMin
            )
        }
        if (image.width == -1 || image.height == -1 || image.format == ImageFormat.UNKNOWN) {
            image.close()
            return
        }
        val inputImage: InputImage =
            InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
        // For 90 or 270 degree rotation the overlay gets upright sizes, so a 640x480 frame becomes
        // 480x640. The overlay mirrors only for the front camera.
        val rotation: Int = image.imageInfo.rotationDegrees
        if (rotation == 0 || rotation == 180) {
            this.binding.graphicOverlay.setImageSourceInfo(
                image.width,
                image.height,
                (lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA)
            )
        } else {
            this.binding.graphicOverlay.setImageSourceInfo(
                image.height,
                image.width,
                (lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA)
            )
        }
        // The frame is closed in the complete listener, after success or failure, because
        // detection reads the media image asynchronously.
        detector.process(inputImage)
            .addOnSuccessListener { faces ->
                if (faces.size > 1) {
                    setMaintText(activity.getString(R.string.txt_mais_de_um_rosto))

                    resetAll()
                } else if (faces.isEmpty()) {
                    setMaintText(activity.getString(R.string.txt_aguardando_rosto))

                    if (!initialFormat) {
                        resetAll()
                    }
                } else {
                    val currentFace: Face = faces[0]
                    val pointFToGoals = getNoseCoordinates(currentFace)
                    if (pointFToGoals != null) {
                        listener.onFocusChange(pointFToGoals)
                    }
                    // A new tracking id outside the start position means another face, so all
                    // progress is discarded. The new id is recorded only in that case.
                    if (currentFace.trackingId != null && this.lastId != currentFace.trackingId && !initialFormat) {
                        resetAll()
                        this.lastId = currentFace.trackingId!!
                        Log.i(TAG, "resetando tudo: ")
                    }
                    try {
                        if (fasInstance != null) {
                            // The flag passed for bitmap conversion is true for the back camera.
                            // The liveness check gets the height, then the width, and the face
                            // box. A failure here is printed and the movement check still runs.
                            val b = ImageUtil.imageToBitmap(
                                inputImage.mediaImage!!,
                                lensFacing == CameraSelector.DEFAULT_BACK_CAMERA
                            )
                            fasInstance!!.process(
                                b,
                                inputImage.height,
                                inputImage.width,
                                faces[0].boundingBox
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // An uncentered face restarts the validator's sequence. Otherwise the
                    // validator processes the face and answers through callBack.
                    if (!MovimentUtil.isFaceCentralized(currentFace)) {
                        setMaintText(activity.getString(R.string.txt_centralize_encaixe))

                        graphicController.setAprove(false)
                        movimentValidator!!.reset()
                    } else {
                        movimentValidator!!.process(currentFace)
                    }

                }
            }.addOnFailureListener { e: Exception -> e.printStackTrace() }
            .addOnCompleteListener { image.close() }

    }

    private fun showToast(str: String) {
        activity.runOnUiThread {
            // The default snackbar background is replaced with the app's snack color.
            val snack = Snackbar.make(binding.root, str, Snackbar.LENGTH_SHORT)
            snack.getView().backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    snack.context,
                    R.color.snack
                )
            )
            snack.show()
        }


    }

    /**
     * Clears the liveness state as well as the movement progress.
     */
    private fun resetAll() {
        if (fasInstance != null) {
            fasInstance!!.reset()
        }
        resetMoviment()
    }

    private fun resetMoviment() {
        // initialFormat is cleared first so that setInitialPosition really moves the graphic back.
        movimentValidator!!.reset()
        initialFormat = false
        setInitialPosition()
    }

    /**
     * Frees the liveness instance and the ML Kit detector; the analyzer should receive no frames
     * after this.
     */
    fun onDestroy() {
        if (fasInstance != null) {
            fasInstance!!.close()
        }
        detector.close()
    }
}
