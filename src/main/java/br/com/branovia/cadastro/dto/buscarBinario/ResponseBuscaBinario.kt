package br.com.branovia.cadastro.dto.buscarBinario

/**
 * Conteudo may be null; Mensagem holds the accompanying message.
 */
data class ResponseBuscaBinario(var Conteudo: ConteudoBinarioCadastro?  = null, val Mensagem: String)
