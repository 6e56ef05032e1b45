package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

/**
 * Retorno padrão de WebServices
 *
 */
data class RetornoWS(
        @SerializedName("Data")
        val data: Any? = null,
        @SerializedName("MensagemRetorno")
        val mensagemRetorno: String? = null,
        @SerializedName("CodRetorno")
        val codRetorno: Int? = null
)
