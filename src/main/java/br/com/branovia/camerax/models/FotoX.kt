package br.com.branovia.camerax.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One photo slot of the list the camera walks in continuous mode. It travels between the app and
 * the camera screen as JSON in the "list" extra. name is the target file name without ".jpg";
 * changed marks an entry captured (or set to padrao) on the camera screen, padrao asks for the
 * placeholder image instead of a photo, and padraoIsEnabled says whether the padrao button is
 * offered for the entry.
 */
class FotoX(
    val id: Long,
    val name: String,
    val description: String,
    private var changed: Boolean,
    private var padrao: Boolean,
    val padraoIsEnabled: Boolean
) {

    fun getChanged(): Boolean = changed

    fun setChanged(changed: Boolean) {
        this.changed = changed
    }

    fun getPadrao(): Boolean = padrao

    fun setPadrao(padrao: Boolean) {
        this.padrao = padrao
    }

    companion object {

        @JvmStatic
        fun serialize(fotos: List<FotoX>): String = Gson().toJson(fotos)

        /**
         * Reads a list written by serialize. A null or empty JSON text gives an empty list.
         */
        @JvmStatic
        fun deserialize(content: String?): ArrayList<FotoX> {
            if (content.isNullOrEmpty()) return ArrayList()
            val type = object : TypeToken<ArrayList<FotoX>>() {}.type
            return Gson().fromJson<ArrayList<FotoX>>(content, type) ?: ArrayList()
        }

        /**
         * Index of the entry whose id is idPhoto, or 0 when no entry has it, so the walk starts
         * at the first slot.
         */
        @JvmStatic
        fun getInitialPosition(fotos: List<FotoX>, idPhoto: Int): Int {
            val index = fotos.indexOfFirst { it.id == idPhoto.toLong() }
            return if (index >= 0) index else 0
        }
    }
}
