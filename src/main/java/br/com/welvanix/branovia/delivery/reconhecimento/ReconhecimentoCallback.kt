/*
 * Reports either a saved photo or a failure message, which may be null.
 */
package br.com.welvanix.branovia.delivery.reconhecimento

interface ReconhecimentoCallback {
    fun onSucess()
    fun onError(string: String?)
}
