package br.com.welvanix.libreconhecimento.camera.utils

import java.util.Date

/**
 * Elapsed-time checks against a start instant taken from Date().time.
 */
object TimeUtil {

    /**
     * True once at least the given number of seconds has passed since start.
     */
    @JvmStatic
    fun checkTime(start: Long, seconds: Long): Boolean {
        return Date().time - start >= seconds * 1000L
    }

    /**
     * True once at least the given number of milliseconds has passed since start.
     */
    @JvmStatic
    fun checkTimeMilli(start: Long, millis: Long): Boolean {
        return Date().time - start >= millis
    }
}
