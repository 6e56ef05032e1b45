/*
 * Bridges to a native streaming library loaded as Bfs when each instance is built. Both start and
 * startBool pass a string to the native startStream and count only the exact reply "ok." as
 * success. start makes that call on an IO coroutine and keeps the Job in job.
 */
package br.com.branovia.stream.bfs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NativeSocket {
    var job: Job? = null

    init {
        try {
            System.loadLibrary("Bfs")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start(string: String): Job {
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val resultado = startStream(string)
                // Any other reply cancels this coroutine, with the reply given as the reason.
                if (resultado != "ok.") {
                    cancel("Erro lib: $resultado")
                }
            }catch (e: Error) {
                cancel("Erro lib: \nCause: ${e.cause}\nMessege: ${e.message}")
                e.printStackTrace()
            }
        }
        this.job = job
        return job
    }

    fun startBool(urlString: String): Boolean {
        val result = startStream(urlString)
        return result == "ok."
    }

    external fun startStream(string: String): String
    external fun stopStream(): String
}
