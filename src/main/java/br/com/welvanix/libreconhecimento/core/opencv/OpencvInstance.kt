/*
 * Loads the OpenCV native library and reports success or failure through onResult. init first
 * tries the library bundled in the package; if that fails it starts an async load whose outcome
 * reaches onResult via the loader callback.
 */
package br.com.welvanix.libreconhecimento.core.opencv

import android.content.Context
import android.util.Log

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

class OpencvInstance(val context: Context, val onResult: (Boolean) -> Unit) {

    fun init() {
        // initDebug returning false means the bundled library was not loaded, so the result comes
        // later from onManagerConnected.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("4.7.0", context, mLoaderCallback)
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!")
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            onResult(true)
        }
    }

    /**
     * Property initializers run during construction, so this callback exists before init can be
     * called despite appearing below it.
     */
    val mLoaderCallback: BaseLoaderCallback = object :
        BaseLoaderCallback(context) {
        override fun onManagerConnected(status: Int) {
            onResult(status == LoaderCallbackInterface.SUCCESS)
        }
    }

}
