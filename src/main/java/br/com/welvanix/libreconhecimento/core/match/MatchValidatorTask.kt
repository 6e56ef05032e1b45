/*
 * Runs the native comparar on two image paths and a model path in the background. It then delivers
 * the returned string to the optional listener after reporting progress 100. If the call throws,
 * null is delivered instead.
 */
package br.com.welvanix.libreconhecimento.core.match

import android.os.AsyncTask
import android.util.Log

import br.com.branovia.utils.callback.IAsyncTaskCompleted

class MatchValidatorTask(
    private val path1: String,
    private val path2: String,
    private val modelPath: String,
    private val path3: String? = null,
    private val listener: IAsyncTaskCompleted?
) : AsyncTask<String, Int, String>() {

    init {
        // The listener gets progress 0 when the task is constructed.
        setProgress(0)
    }

    companion object {
        private const val TAG: String = "MatchValidatorTask"
    }

    override fun doInBackground(vararg params: String?): String? {
        try {
            // A load failure is only printed, so comparar then throws and is caught below,
            // yielding null.
            System.loadLibrary("native-lib")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return try {
            val scores: String? = if (path3 == null) {
                comparar(path1, path2, modelPath)
            } else {
                comparar(path1, path2, modelPath)
            }

            scores
        } catch (e: Throwable) {
            Log.e(TAG, "doInBackground: ${e.message}")
            null
        }
    }

    external fun comparar(path1: String, path2: String?, modelPath: String): String?

    fun setProgress(progress: Int) {
        if (listener != null) {
            listener.onProgress(progress)
        }
    }

    override fun onPostExecute(result: String?) {
        listener?.onProgress(100)
        listener?.onTaskCompleted(result);
        super.onPostExecute(result)
    }
}
