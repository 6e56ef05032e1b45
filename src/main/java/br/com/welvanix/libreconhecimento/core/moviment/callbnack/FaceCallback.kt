/*
 * Callback contract for face tracking, reporting area sizes with an optional limit, status flags
 * with a message, capture, reset and close events.
 */
package br.com.welvanix.libreconhecimento.core.moviment.callbnack

import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

interface FaceCallback {
    fun onAreaUpdate(dimension: DimensionX, dimensionLimit: DimensionX? = null )
    fun onStatusUpdate(outSide: Boolean, inside: Boolean?, message: String?)
    fun takePicture()
    fun onReset()
    fun onClose(message: String)
}
