package br.com.branovia.cadastro.dto.buscaDados

/**
 * Conteudo defaults to null, so callers must check it before reading content.
 */
data class ResponseBuscaDados(var Conteudo: ConteudoBuscaDados?  = null,
                              val Mensagem: String)
