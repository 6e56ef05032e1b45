/*
 * Adapts an Android Handler to Executor: each Runnable is posted to the Handler's looper thread
 * instead of running on the caller's thread.
 */
package br.com.welvanix.libreconhecimento.camera.utils.executor

import android.os.Handler

import java.util.concurrent.Executor

open class ThreadExecutor(protected val handler: Handler) : Executor {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
