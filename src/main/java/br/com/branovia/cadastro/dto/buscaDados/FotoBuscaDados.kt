/*
 * Gson-mapped photo reference that pairs a binary id with a photo type id, plus a lookup that
 * picks one photo from a list by type.
 */
package br.com.branovia.cadastro.dto.buscaDados

import br.com.branovia.cadastro.enumerators.TipoFotoEnum

import com.google.gson.annotations.SerializedName

data class FotoBuscaDados (
    @SerializedName("BinarioId") @JvmField var BinarioId: Int,
    @SerializedName("TipoFotoId") @JvmField var TipoFotoId: Int
) {
    companion object {
        // Returns the first photo whose type matches the given enum, or null
        fun getFoto(array: ArrayList<FotoBuscaDados>?, tipoFotoEnum: TipoFotoEnum): FotoBuscaDados? {

            if(array == null)
                return null

            var binario: FotoBuscaDados? = null

            for (foto in array) {
                // A null enum value never matches, so the lookup then returns null; the break
                // keeps the earliest photo when several share a type.
                if(tipoFotoEnum.value != null &&  tipoFotoEnum.value == foto.TipoFotoId) {
                    binario = foto
                    break
                }
            }

            return binario
        }
    }
}
