/*
 * Maps one recognition record to and from JSON through Gson. Each property is bound to its JSON
 * key by @SerializedName, so renaming a Kotlin property does not change the key that is read or
 * written.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a no-argument constructor exists and keys
 * absent from the JSON stay null.
 */
data class ReconhecimentoPost(
    @SerializedName("DataReconhecimento")
    var dataReconhecimento: String? = null,
    @SerializedName("Descricao")
    var descricao: String? = null,
    @SerializedName("DataInsercao")
    var dataInsercao: String? = null,
    @SerializedName("CodInspecaoMovelRecFacial")
    var codInspecaoMovelRecFacial: Int? = null,
    @SerializedName("HashImagem")
    var hashImagem: String? = null,
    @SerializedName("CodInspecaoMovel")
    var codInspecaoMovel: Int? = null,
    @SerializedName("Base64ImagemOriginal")
    var Base64ImagemOriginal: String? = null,
    @SerializedName("Base64ImagemEditada")
    var Base64ImagemEditada: String? = null,
    @SerializedName("Posicao")
    var posicao: String? = null,
    @SerializedName("CodTipoFotoInspecao")
    var codTipoFotoInspecao: Int? = null
) {
    /**
     * Builds a record with only the recognition date set; every other field stays null.
     */
    constructor(dataReconhecimento: String) : this() {
        this.dataReconhecimento = dataReconhecimento
    }
}
