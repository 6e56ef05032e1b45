package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalised; the annotations map them to the Kotlin names.
 */
data class ConteudoBuscaDados(
    @SerializedName("Cpf") var cpf: String,
    @SerializedName("Fotos") var fotos: ArrayList<FotoBuscaDados>,
    @SerializedName("Id") var id: Int,
    @SerializedName("SituacaoId") var situacaoId: Int,
    @SerializedName("Observacao") var observacao: String
)
