/*
 * Response envelope holding an optional ConteudoBuscaDados under "Conteudo" and a required
 * "Mensagem" string, both read by Gson.
 */
package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

data class ResponseBuscaDados(@SerializedName("Conteudo") var conteudo: ConteudoBuscaDados?  = null,
                              @SerializedName("Mensagem") val mensagem: String)
