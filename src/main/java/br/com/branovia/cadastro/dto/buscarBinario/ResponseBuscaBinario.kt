/*
 * Response envelope pairing an optional ConteudoBinarioCadastro under "Conteudo" with a "Mensagem"
 * string.
 */
package br.com.branovia.cadastro.dto.buscarBinario

import com.google.gson.annotations.SerializedName

data class ResponseBuscaBinario(@SerializedName("Conteudo") var conteudo: ConteudoBinarioCadastro?  = null, @SerializedName("Mensagem") val mensagem: String)
