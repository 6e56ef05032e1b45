package br.com.welvanix.libreconhecimento.camera.listener

import android.graphics.PointF

/**
 * Lets a face analyzer drive its camera screen: move the focus to a point of the preview, ask for
 * the single capture, or close the screen with a message for the caller.
 */
interface FaceCameraListener {
    fun onFocusChange(point: PointF)
    fun takePicture()
    fun close(message: String)
}
