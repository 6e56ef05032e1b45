/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV held as Base64 constants
 * in this object. encrypt turns UTF-8 text into single-line Base64 ciphertext. The public decrypt
 * Base64-decodes the input and hands it, with the key, to the private decrypt, which applies the
 * same IV. Both directions use the same IV, so equal plaintexts give equal ciphertexts.
 */
package br.com.branovia.cadastro.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object EncryptionUtil {
    private const val IV = "2fthYeSJCGeO7Rfz1fyWZQ=="
    private const val KEY = "9EWUyVDIZvGXgkTc7Ogp7A=="
    private const val CHARSET = "UTF-8"
    private const val AES_MODE = "AES/CBC/PKCS5Padding"

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    private fun decrypt(
        key: SecretKeySpec?, decodedCipherText: ByteArray
    ): ByteArray? {
        val cipher = Cipher.getInstance(AES_MODE)
        val ivParameterSpec =
            IvParameterSpec(Base64.decode(IV, Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
        return cipher.doFinal(decodedCipherText)
    }

    @JvmStatic
    fun encrypt(plaintext: String?): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val ivParameterSpec: IvParameterSpec =
            IvParameterSpec(Base64.decode(IV, Base64.DEFAULT))
        val secretKey: SecretKeySpec = SecretKeySpec(
            Base64.decode(KEY, Base64.DEFAULT), "AES"
        )
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
        // The !! throws NullPointerException for a null plaintext, although the parameter type
        // allows null.
        val cipherText: ByteArray = cipher.doFinal(plaintext!!.toByteArray(Charsets.UTF_8))
        // Base64.DEFAULT breaks lines every 76 characters and adds a final newline; the replace on
        // the next line removes them all, giving one continuous string.
        val base64: String = Base64.encodeToString(cipherText, Base64.DEFAULT)
        return base64.replace("\n", "")
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun decrypt(base64EncodedCipherText: String?): String {
        // Failures from the cipher, such as a wrong key or bad padding, propagate as
        // GeneralSecurityException; malformed Base64 input throws IllegalArgumentException, which
        // is not caught here.
        try {
            return String(
                decrypt(
                    SecretKeySpec(
                        Base64.decode(KEY, Base64.DEFAULT), "AES"
                    ),
                    Base64.decode(base64EncodedCipherText, Base64.NO_WRAP)
                )!!,
                Charsets.UTF_8
            )
        } catch (e: UnsupportedEncodingException) {
            // Converts the encoding failure into GeneralSecurityException so callers handle a
            // single checked type.
            throw GeneralSecurityException(e)
        }
    }
}
