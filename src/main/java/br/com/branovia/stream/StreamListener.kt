/*
 * Callback contract reporting either a stream error message or a success.
 */
package br.com.branovia.stream

interface StreamListener {

    fun onError(message: String)

    fun onSucess()
}
