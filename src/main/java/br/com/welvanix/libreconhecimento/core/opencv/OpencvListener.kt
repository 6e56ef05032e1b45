/*
 * Declares an empty interface with no members in this package.
 */
package br.com.welvanix.libreconhecimento.core.opencv

interface OpencvListener
