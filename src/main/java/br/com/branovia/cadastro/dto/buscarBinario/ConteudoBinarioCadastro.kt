/*
 * Gson-mapped binary record holding id, binario, hash and file type, all nullable and null by
 * default, under capitalised keys.
 */
package br.com.branovia.cadastro.dto.buscarBinario

import com.google.gson.annotations.SerializedName

data class ConteudoBinarioCadastro(
    @SerializedName("Id")
    var id: Int? = null,

    @SerializedName("Binario")
    var binario: String? = null,

    @SerializedName("Hash")
    var hash: String? = null,

    @SerializedName("TipoArquivo")
    var tipoArquivo: String? = null
)
