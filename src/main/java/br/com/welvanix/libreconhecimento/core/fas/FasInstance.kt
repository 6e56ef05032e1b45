/*
 * Turns a stream of camera frames into a running real-or-spoof decision over a time window.
 * Construction loads OpenCV and then the engine, and frames are dropped until that succeeds.
 * process throttles frames, scores each accepted one through EngineWrapper, reports the score to
 * the callback and updates the counts. The face counts as real while negative samples stay at or
 * under NEGATIVE_MAX percent. When the window ends, a real face restarts the window; otherwise the
 * callback's onInvalid fires.
 */
package br.com.welvanix.libreconhecimento.core.fas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log

import br.com.welvanix.libreconhecimento.camera.utils.TimeUtil
import br.com.welvanix.libreconhecimento.core.fas.callback.FasCallback
import br.com.welvanix.libreconhecimento.core.fas.`object`.DetectionResult

import java.util.Date

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

class FasInstance(val context: Context, private val NEGATIVE_MAX:Float, val callback: FasCallback) {

    companion object{
        const val defaultThreshold: Float = 0.915f

        private const val TFV_UNIQUE_LIMIT = 166L //6fps
        private const val TFV_LIMIT = 3L
        private const val TAG = "ActivityTesteSpoffing"
    }

    private lateinit var engineWrapper: EngineWrapper

    private var real = false
    private var working = false
    private var enginePrepared = false
    private var mLoaderCallback: LoaderCallbackInterface? = null

    private var threshold: Float = defaultThreshold
    private var countReal: Float = 0.0f
    private var countNegative: Float = 0.0f
    private var countAmostras: Float = 0.0f

    private var startTime: Long = Date().time
    private var uniqueTime: Long = Date().time

    val isReal: Boolean get() = real

    init {
        threshold = defaultThreshold
        startTime = Date().time
        uniqueTime = Date().time
        initOpenCv()
    }

    private fun initOpenCv() {
        mLoaderCallback = object : BaseLoaderCallback(context) {
            override fun onManagerConnected(status: Int) {
                if (status != LoaderCallbackInterface.SUCCESS) {
                    super.onManagerConnected(status)
                    throw Exception("Erro ao carregar a lib OpenCv")
                } else {
                    Log.i(TAG, "OpenCV loaded successfully")
                    try {
                        initEngine()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // If the bundled library loads, the success callback runs right here and builds the
        // engine, and then initEngine runs a second time. Otherwise loading is asynchronous, and
        // the engine exists only once the callback reports success.
        OpenCVLoader.initDebug()
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("4.7.0", context, mLoaderCallback)
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!")
            mLoaderCallback!!.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            initEngine()
        }
    }

    fun reset(){
        countNegative = 0.0f
        countReal = 0.0f
        countAmostras = 0.0f

        startTime = Date().time
        uniqueTime = startTime
    }

    /**
     * Frames rejected by the window check or the throttle are recycled here. An accepted frame is
     * recycled in analisy once the engine has scored it.
     */
    fun process(bitmap: Bitmap, height: Int, width: Int, rect: Rect){
        if(checkFinal()){
            bitmap.recycle()
            return
        }

        if(TimeUtil.checkTimeMilli(uniqueTime, TFV_UNIQUE_LIMIT)) {
            uniqueTime = Date().time
            analisy(bitmap, width, height, rect)
        } else{
            bitmap.recycle()
            return
        }
    }

    /**
     * While the face is not real, startTime does not move, so every later frame calls onInvalid
     * again until reset is called.
     */
    private fun checkFinal(): Boolean {
        if (TimeUtil.checkTime(startTime,TFV_LIMIT)) {
            if (real) {
                reset()
                real = true
            } else {
                callback.onInvalid()
            }
            return true
        }
        return false
    }

    private fun analisy(bitmap: Bitmap?, previewWidth: Int, previewHeight: Int, faceRect:Rect) {
        // The working flag skips frames that arrive while a previous one is still being scored.
        if (!enginePrepared || bitmap == null || working)
            return

        working = true

        val result = engineWrapper.detect(bitmap,previewWidth, previewHeight, 7, faceRect)
        result.threshold = threshold

        bitmap.recycle()

        callback.onResult(result.confidence)
        setFaceReal(result.confidence >= result.threshold)
        working = false
    }

    private fun setFaceReal(faceReal: Boolean) {
        countAmostras++
        if (faceReal) {
            countReal++
        } else {
            countNegative++
        }

        // countAmostras is incremented first, so the division never sees zero. With NEGATIVE_MAX
        // at 20, one negative in five samples gives 20 and stays real, while two negatives give 40
        // and turn it false.
        real = (countNegative * 100f / countAmostras) <= NEGATIVE_MAX
    }

    fun initEngine() {
        val assetManager = context.assets
        // Releases the previous wrapper's engines before building a new one, so repeated calls
        // replace the engine. enginePrepared is false if the detector fails to load.
        if (this::engineWrapper.isInitialized) engineWrapper.destroy()
        this.engineWrapper = EngineWrapper(assetManager)
        enginePrepared = engineWrapper.init()
    }

    /**
     * Clearing enginePrepared first makes analisy ignore frames. If the engine was never built,
     * the lateinit access throws and is only printed.
     */
    fun close() {
        try {
            enginePrepared = false
            engineWrapper.destroy()
            mLoaderCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
