/*
 * Gson-mapped id and cpf pair under lowercase JSON keys, both null by default.
 */
package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

data class ModelConsultaFacial(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("cpf")
    var cpf: String? = null
)
