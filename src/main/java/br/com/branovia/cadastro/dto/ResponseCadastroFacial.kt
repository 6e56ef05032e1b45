package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

/**
 * Resposta do cadastro facial
 *
 */
data class ResponseCadastroFacial(
    @SerializedName("Conteudo") var conteudo: Int? = null,
    @SerializedName("Mensagem") val mensagem: String
)
