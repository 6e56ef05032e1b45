package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

/**
 * Model para enviar o cadastro facial
 */
data class ModelFoto(
        @SerializedName("tipoFotoId")
        var tipoFotoId: Int? = null,

        @SerializedName("foto")
        var foto: String? = null
)
