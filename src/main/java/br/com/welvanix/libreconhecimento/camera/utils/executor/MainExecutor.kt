/*
 * Posts each submitted Runnable to a Handler bound to the main looper, so it runs later on the UI
 * thread.
 */
package br.com.welvanix.libreconhecimento.camera.utils.executor

import android.os.Handler
import android.os.Looper

class MainExecutor : ThreadExecutor(Handler(Looper.getMainLooper())) {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
