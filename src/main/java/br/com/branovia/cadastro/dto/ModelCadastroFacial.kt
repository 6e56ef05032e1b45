/*
 * Gson body with name, cpf and typed photos for a facial registration.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ModelCadastroFacial(
        @SerializedName("nome")
        var nome: String? = null,

        @SerializedName("cpf")
        var cpf: String? = null,

        @SerializedName("fotos")
        var fotos: List<ModelFoto>? = null
)
