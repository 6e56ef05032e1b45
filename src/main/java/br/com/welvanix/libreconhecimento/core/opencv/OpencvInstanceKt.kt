/*
 * Holds the shared log tag, exposed to Java as class OpencvInstanceKt.
 */
@file:JvmName("OpencvInstanceKt")

package br.com.welvanix.libreconhecimento.core.opencv

const val TAG = "OpencvInstance"
