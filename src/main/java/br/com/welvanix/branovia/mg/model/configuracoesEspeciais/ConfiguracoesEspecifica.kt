/*
 * Holds one configuration entry read by Gson from the JSON keys Nome, Tipo and Valor, plus an
 * optional CodModalidadeDetranEstado.
 */
package br.com.welvanix.branovia.mg.model.configuracoesEspeciais

import com.google.gson.annotations.SerializedName

data class ConfiguracoesEspecifica(
    @SerializedName("CodModalidadeDetranEstado")
    val codModalidadeDetranEstado: Int?,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Tipo")
    val tipo: String,
    @SerializedName("Valor")
    val valor: String
)
