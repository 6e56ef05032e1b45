package br.com.welvanix.libreconhecimento.core.fas.callback

/**
 * Receives the anti-spoofing results of FasInstance: the liveness score of each analysed frame,
 * and onInvalid when a verification window ends without the face being judged real.
 */
interface FasCallback {
    fun onResult(result: Float)
    fun onInvalid()
}
