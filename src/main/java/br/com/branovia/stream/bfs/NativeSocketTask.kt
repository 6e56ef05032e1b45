/*
 * Starts the native stream from an AsyncTask. doInBackground ignores its params and calls
 * startBool with the url from the constructor, and onPostExecute logs the Boolean outcome.
 * cancelar asks the native side to stop the stream.
 */
package br.com.branovia.stream.bfs

import android.content.Context
import android.os.AsyncTask
import android.util.Log

class NativeSocketTask(val context: Context, val url: String) : AsyncTask<String, Int, Boolean>() {
    private val nativeSocket = NativeSocket()
    private val TAG = "BFC_TASK"

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        Log.i(TAG, "onPostExecute: $result")
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
    }

    fun cancelar() {
        try {
            nativeSocket.stopStream()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doInBackground(vararg params: String?): Boolean {
        // Returns the result of startBool, or false if starting the stream throws.
        try {
            return nativeSocket.startBool(url) == true
        } catch (e: Exception) {
            // The native stream is stopped first, then the task is cancelled, so onCancelled runs
            // in place of onPostExecute.
            cancelar()
            cancel(true) // Chame cancel com true para cancelar a tarefa
            e.printStackTrace()
        }
        return false
    }
}
