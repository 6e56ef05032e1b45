/*
 * Wraps the entry list that Gson reads from the ConfiguracoesEspecificas JSON array.
 */
package br.com.welvanix.branovia.mg.model.configuracoesEspeciais

import com.google.gson.annotations.SerializedName

data class ResponseConfiguracoesEspecificas(
    @SerializedName("ConfiguracoesEspecificas")
    val configuracoesEspecificas: List<ConfiguracoesEspecifica>
)
