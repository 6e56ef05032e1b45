package br.com.branovia.cadastro.dto

/**
 * Resposta do cadastro facial
 *
 */
data class ResponseCadastroFacial(
    var Conteudo: Int? = null,
    val Mensagem: String
)
