/*
 * Drives a front-facing Play Services Vision camera, shown in a CameraSourcePreview, and turns one
 * capture into a saved JPEG. The constructor builds a face detector that tracks only the prominent
 * face, with a minimum size of 0.8 and all classifications. If the detector is operational, it
 * attaches a tracker per face and starts the camera; otherwise a toast is shown and no camera
 * exists. takePicture writes the JPEG to directory/fileName.jpg, rotates and mirrors it,
 * overwrites the same file, then reports through the callback. destroy releases the camera and the
 * detector, and reset clears the per-attempt state for a retry.
 */
package br.com.welvanix.branovia.delivery.reconhecimento

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import br.com.welvanix.branovia.delivery.util.BitmapHelper
import br.com.welvanix.branovia.delivery.util.IOUtil
import br.com.welvanix.branovia.delivery.vision.CameraSourcePreview

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector

import java.io.ByteArrayOutputStream
import java.io.File

class FaceRecognization(
    private val activity: ActivityReconhecimentoFacial,
    private val height: Int,
    private val width: Int,
    private val fileName: String,
    private val directory: String,
    private val openCvCameraView: CameraSourcePreview,
    private val callback: ReconhecimentoCallback
) {

    /**
     * The detector, the camera source and every toast use the application context rather than the
     * activity.
     */
    private val context: Context = activity.applicationContext
    private lateinit var detector: FaceDetector

    private var mCameraSource: CameraSource? = null

    /**
     * Per-attempt state, cleared by reset; captured is set to true when a capture begins.
     */
    private val faceIds = ArrayList<Int>()
    private var finded: Boolean = false
    private var captured: Boolean = false

    private val TAG: String = "FaceRecognization"

    init {
        detector = FaceDetector.Builder(context)
            .setProminentFaceOnly(true)
            .setMinFaceSize(0.8f)
            .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
            .build()

        // When the detector is not operational, mCameraSource stays null, so takePicture later
        // returns without doing anything.
        if (!detector.isOperational) {
            Toast.makeText(context, "Detector de faces indisponível.", Toast.LENGTH_SHORT).show()
        } else {
            val factory = GraphicFaceTrackerFactory()
            detector.setProcessor(MultiProcessor.Builder(factory).build())

            mCameraSource = CameraSource.Builder(context, detector)
                .setRequestedPreviewSize(height, width)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_FRONT)
                .setRequestedFps(30.0f)
                .build()

            startCameraSource()
        }
    }

    private fun startCameraSource() {
        mCameraSource?.let {
            try {
                openCvCameraView.start(it, null)
            } catch (e: Exception) {
                // A start failure is reported, then camera and detector are released immediately.
                Log.e(TAG, "startCameraSource: ", e)
                showErrorMessage(e.message)
                destroy()
            }
        }
    }

    /**
     * Called on a start failure and from the activity's onDestroy. Setting mCameraSource to null
     * makes later takePicture calls return early.
     */
    fun destroy() {
        mCameraSource?.release()
        this.detector.release()
        this.mCameraSource = null
    }

    /**
     * Clears only the flags and ids; it does not restart or rebuild the camera source.
     */
    fun reset() {
        this.faceIds.clear()
        this.finded = false
        this.captured = false
    }

    /**
     * Posting to the main looper lets this be called from the capture thread.
     */
    private fun showErrorMessage(mensagemRetorno: String?) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            Toast.makeText(context, mensagemRetorno, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Overwrites directory/fileName.jpg, the same path the activity builds as absoluthPath.
     */
    private fun saveImage(byte: ByteArray) {
        val file = File(directory, "${fileName}.jpg")
        IOUtil.writeToFile(file, byte)
    }


    fun takePicture() {

        // With no camera source, it returns before the progress dialog is shown.
        val cameraSource = mCameraSource ?: return
        captured = true
        activity.showProgress()

        // The capture is requested off the calling thread. The progress dialog shown above stays
        // up until onSucess leads to cancelProgress, or onError closes the screen.
        Thread {
            cameraSource
                .takePicture(null) { bs ->
                    val handler = Handler()
                    handler.post {
                        try {
                            // Order matters: inverterBitmap reads back the file saveImage just
                            // wrote, and onSucess makes the activity load the rewritten file. A
                            // failure shows a toast and goes to the callback's onError.
                            saveImage(bs)
                            inverterBitmap()
                            callback.onSucess()
                        } catch (e: Exception) {
                            showErrorMessage(e.message)
                            e.printStackTrace()
                            callback.onError(e.message)
                        }
                    }
                }
        }.start()
    }

    // Rotates the saved photo and mirrors it horizontally, overwriting the file
    private fun inverterBitmap() {
        val pathToFile = File(directory, "${fileName}.jpg").absolutePath
        // If this yields null, the !! below throws, and the catch in takePicture sends the error
        // to onError.
        val bitmap = BitmapHelper.getFromFile(pathToFile)

        val matrix = Matrix()
        // A -90° rotation swaps the dimensions, so a 1920×1080 photo becomes 1080×1920.
        matrix.postRotate(-90f)
        val scaledBitmap =
            Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)

        val invertedBitmap = invertBitmapHorizontally(scaledBitmap)
        val bytes = ByteArrayOutputStream()
        // The image is encoded as JPEG at quality 100, and saveImage then replaces the original
        // file with it.
        invertedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val byteArray = bytes.toByteArray()
        saveImage(byteArray)
        bytes.close()
        BitmapHelper.recycle(invertedBitmap)
        BitmapHelper.recycle(bitmap)
    }

    /**
     * Builds a new bitmap with the same size and config, copying column x to column width-x-1 and
     * leaving each row as it is. For width 1080, x=0 goes to 1079 and x=10 goes to 1069. It makes
     * one getPixel and one setPixel call per pixel, so the cost grows with width × height.
     */
    fun invertBitmapHorizontally(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val flippedBitmap = Bitmap.createBitmap(width, height, bitmap.config)

        for (x in 0 until width) {
            for (y in 0 until height) {
                val pixel = bitmap.getPixel(x, y)
                flippedBitmap.setPixel(width - x - 1, y, pixel)
            }
        }

        return flippedBitmap
    }

    /**
     * MultiProcessor asks this factory for a fresh tracker for each face id the detector reports.
     */
    private inner class GraphicFaceTrackerFactory : MultiProcessor.Factory<Face>{
        override fun create(face: Face): Tracker<Face> {
            return GraphicFaceTracker()
        }
    }

    /**
     * These callbacks only log when a face goes missing, so a capture does not depend on a face
     * being detected.
     */
    private inner class GraphicFaceTracker : Tracker<Face>(){

        override fun onNewItem(faceId: Int, item: Face?) {

        }

        override fun onUpdate(detectionResults: Detector.Detections<Face>, face: Face) {

        }

        override fun onMissing(detectionResults: Detector.Detections<Face>) {
            Log.i(TAG, "onMissing: ")
        }

        override fun onDone() {
        }
    }

}
