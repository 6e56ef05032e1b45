package br.com.welvanix.libreconhecimento.core.moviment

import android.util.Log
import br.com.welvanix.libreconhecimento.camera.utils.TimeUtil
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay
import br.com.welvanix.libreconhecimento.core.moviment.callbnack.FaceCallback
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionInstance
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import java.util.Date

class MovimentValidator(
    graphicOverlay: GraphicOverlay,
    private val callBack: FaceCallback,
    screenWidht: Int,
    screenHeight: Int,
    private val insideMin: Int,
    private val outsideMin: Int,
) {

    /**
     * AreaValidator validate the face area to create the trigger for insie area.
     */
    private val validator = AreaValidator(graphicOverlay)

    /**
     * dimensionInstace get the defaults areas for all procces.
     */
    private val dimensionInstace = DimensionInstance(screenWidht, screenHeight)




    /**
     * Step 0 checks the far area, step 1 asks for a picture, step 2 checks the near area.
     */
    private var currentStep = 0
    private val TAG = "LivenessTest"

    /**
     * initialTime keep the initial time of the test.
     */
    private var initialTime: Long = Date().time

    /**
     * negativeTime keep the initial time when the user go outside of the area
     */
    private var negativeTime: Long = Date().time

    /**
     * MOVIMENT_TIME time necessery to confimr the moviment.
     */
    private val MOVIMENT_TIME = 3L

    /**
     * STOPPED_TIME time necessery to considerer a stopped moment.
     */
    private val STOPPED_TIME = 15L

    /**
     * lastId keep the id face of the last moviement to validate the new steps
     */
    private var lastId = -1


    private var countNegative = 0
    private var countSpoofing = 0
    private var countAmostras = 0
    private var countFinalSpoofing = 0
    private var countFinalAmostras = 0

    /**
     * initialTime is left alone here; callers that need a fresh timer set it themselves.
     */
    fun reset() {
        negativeTime = Date().time
        lastId = -1
        currentStep = 0
        countNegative = 0
        countSpoofing = 0
        countAmostras = 0
        countFinalSpoofing = 0
        countFinalAmostras = 0
    }

    /**
     * process get the face contour and send to validation
     * param: Face [com.google.mlkit.vision.face.Face]
     */
    fun process(face: Face) {
        Log.i(TAG, "process: ${insideMin} ${outsideMin}")
        // Faces without a tracking id are ignored, so no step moves without a stable id.
        if (face.trackingId != null) {
            // A new tracking id means a different face, so all progress restarts.
            if (face.trackingId == null || lastId != face.trackingId) {
                reset()
                lastId = face.trackingId!!
                initialTime = Date().time
            }
            countAmostras++
            val faceContour = face.getContour(FaceContour.FACE)!!
            when (currentStep) {
                0 -> {
                    verifyEtapa(
                        faceContour,
                        dimensionInstace.dimensionLonge,
                        dimensionInstace.dimensionLimitLonge
                    )
                }
                // Nothing here moves currentStep, so takePicture is requested on every frame until
                // the step changes elsewhere.
                1 -> {
                    /**
                     * In the etapa 1 we send a take a picture snigle to the callback for takes the first time for scan
                     */
                    callBack.takePicture()
                }
                2 -> {
                    verifyEtapa(
                        faceContour,
                        dimensionInstace.dimensionPerto,
                        dimensionInstace.dimensionLimitPerto
                    )
                }
            }
        }
    }


    /**
     * verifyEtapa send the face contour to validateMoviment for trigger de next step
     * param: FaceContour [com.google.mlkit.vision.face.FaceContour]
     */
    private fun verifyEtapa(
        faceContour: FaceContour,
        dimension: DimensionX,
        dimensionLimit: DimensionX
    ) {
        validateMoviment(faceContour, dimension, dimensionLimit)
    }

    /**
     * checkIsInside check contour of the face if is inside the area and return the boolean moved for the callback setup
     * param: FaceContour [com.google.mlkit.vision.face.FaceContour]
     */
    private fun checkIsInside(
        faceContour: FaceContour,
        dimension: DimensionX,
        dimensionLimit: DimensionX
    ): Pair<Pair<Boolean, Boolean?>, String?> {
        return validator.isInside(faceContour, dimension, dimensionLimit,insideMin,outsideMin)
    }

    /**
     * validateMoviment check the current moviment of the face and
     * setup the boolean moved for the callback setup
     * param: FaceContour [com.google.mlkit.vision.face.FaceContour]
     */
    private fun validateMoviment(faceContour: FaceContour,dimension: DimensionX,dimensionLimit: DimensionX) {
        val outsize = checkIsInside(faceContour,dimension,dimensionLimit)
        var insideCheck = outsize.first.first
        var spoofingCheck = outsize.first.second
        // negativeTime only moves while both checks pass, so it measures how long the face has
        // been failing.
        if (insideCheck && spoofingCheck == true) {
            negativeTime = Date().time
        } else {
            // Any failing frame restarts the movement timer, so the face has to pass without a
            // break.
            initialTime = Date().time
        }
        // After STOPPED_TIME of continuous failure the whole sequence resets.
        if (TimeUtil.checkTime(negativeTime, STOPPED_TIME)) {
            reset()
        }
        // A null second check, meaning the area check failed, counts as failed for the callback.
        if (spoofingCheck == null) spoofingCheck = false
        callBack.onAreaUpdate(dimension, dimensionLimit)
        callBack.onStatusUpdate(insideCheck, spoofingCheck,outsize.second)
        // Advances one step once MOVIMENT_TIME has passed with both checks holding, then restarts
        // the timer for the next step.
        if (TimeUtil.checkTime(initialTime, MOVIMENT_TIME)) {
            if (insideCheck && spoofingCheck) {
                initialTime = Date().time
                currentStep++
            } else {
                reset()
            }
        }
    }
}
