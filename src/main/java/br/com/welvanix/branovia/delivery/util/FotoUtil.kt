/*
 * Tells whether a photo's stamped image is in 16x5 mode by decoding it and checking its height.
 */
package br.com.welvanix.branovia.delivery.util

import android.content.Context

import br.com.welvanix.branovia.delivery.db.Foto

object FotoUtil {

    fun isIn16x5Modo(context: Context, foto: Foto?): Boolean {

        // Returns true when no edited path exists. It returns false when the file cannot be
        // decoded, because is16x5Mode(null) is false.
        var is16x5 = true
        if (foto != null && foto.caminhoEditada != null && !foto.caminhoEditada.isEmpty()) {
            val bmp = BitmapHelper.getFromPath(context, foto.caminhoEditada)
            is16x5 = BitmapHelper.is16x5Mode(bmp)
            if (bmp != null) {
                bmp.recycle()
            }
        }

        return is16x5
    }

}
