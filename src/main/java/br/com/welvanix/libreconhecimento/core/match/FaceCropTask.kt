/*
 * Crops the face out of the image at path1 and writes it to pathToSave on a background thread,
 * reporting progress and a result string to the optional listener. doInBackground loads native-lib
 * and tries the native crop first. Any result other than "1" sends the work to crop2. crop2
 * decodes the file, gets an ML Kit face crop from process1, resizes it to 150x150 and saves it.
 * Results are "1" on success, "-11" when crop2 saved nothing, or null if an error escapes crop2.
 */
package br.com.welvanix.libreconhecimento.core.match

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log

import br.com.welvanix.libreconhecimento.camera.utils.ImageUtil
import br.com.branovia.utils.callback.IAsyncTaskCompleted

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.File

class FaceCropTask(
    private val path1: String,
    private val pathToSave: String,
    private val listener: IAsyncTaskCompleted?
) : AsyncTask<String, Int, String>() {

    init {
        // The listener gets progress 0 at construction, on the thread that creates the task.
        setProgress(0)
    }

    companion object {
        private const val TAG: String = "RamboTask"
    }

    override fun doInBackground(vararg params: String?): String? {
        try {
            // A load failure is only printed here, and the later call to crop then throws.
            System.loadLibrary("native-lib")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return try {

            // Any throw from the native crop, including a link error after a failed load, becomes
            // null here, which routes control to crop2.
            val processResult = try {
                crop(
                    path1,
                    pathToSave
                )
            } catch (e: Throwable) {
                Log.e(TAG, "doInBackground: ${e.message}")
                null
            }

            // Fall back to ML Kit cropping when the native crop did not succeed
            if (processResult.isNullOrEmpty() || processResult != "1") {
                crop2(path1, pathToSave)
            } else {
                processResult
            }

        } catch (e: Throwable) {
            Log.e(TAG, "doInBackground: ${e.message}")
            null
        }
    }

    /**
     * s changes from "-11" to "1" only after the resized crop is saved. An undecodable file throws
     * when it is assigned to the non-null bitmap, and a photo with no detected face also leaves
     * "-11".
     */
    fun crop2(path1: String, path2: String): String? {
        var s: String? = "-11"

        try {
            val bitmap: Bitmap = BitmapFactory.decodeFile(path1)
            val croppedBitmap = process1(bitmap)

            if (croppedBitmap != null) {

                ImageUtil.saveBitmapToFile(
                    ImageUtil.resizeBitmap(croppedBitmap, 150, 150),
                    File(path2)
                )

                bitmap.recycle()
                croppedBitmap.recycle()

                s = "1"
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return s
    }

    /**
     * Detection waits on the task with Tasks.await, so this must run off the main thread. Only the
     * first face is cropped, with its box clipped to the bitmap. Example: bounds (-10, 20, 120,
     * 200) on a 100x150 bitmap gives x 0..100 and y 20..150, a 100x130 crop.
     */
    fun process1(bitmap: Bitmap): Bitmap? {
        // Configure detector
        val inputImage: InputImage = InputImage.fromBitmap(bitmap, 0)
        val highAccuracyOpts = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .enableTracking()
            .setMinFaceSize(0.1f)
            .build()

        val detector: FaceDetector = FaceDetection.getClient(highAccuracyOpts)
        var result: Bitmap? = null

        try {
            val task: Task<List<Face>> = detector.process(inputImage)
            val faces: List<Face> = Tasks.await(task)

            if (faces != null && !faces.isEmpty()) {
                val bounds = faces[0].boundingBox
                val cropped = Bitmap.createBitmap(
                    bitmap, bounds.left.coerceAtLeast(0), bounds.top.coerceAtLeast(0),
                    bounds.right.coerceAtMost(bitmap.width) - bounds.left.coerceAtLeast(0),
                    bounds.bottom.coerceAtMost(bitmap.height) - bounds.top.coerceAtLeast(0)
                )

                result = cropped
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases each call's detector client whether detection succeeded
            // or failed.
            detector.close()
        }
        return result
    }

    /**
     * doInBackground treats only the exact string "1" from this call as success.
     */
    external fun crop(path1: String?, path2: String?): String?

    fun setProgress(progress: Int) {
        if (listener != null) {
            listener.onProgress(progress)
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * Runs on the main thread: it reports 100 and then hands over the result, which may be null.
     */
    override fun onPostExecute(result: String?) {
        listener?.onProgress(100)
        listener?.onTaskCompleted(result);
        super.onPostExecute(result)
    }
}
