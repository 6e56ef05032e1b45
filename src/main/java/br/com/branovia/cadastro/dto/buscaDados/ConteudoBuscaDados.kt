package br.com.branovia.cadastro.dto.buscaDados

/**
 * Fields use capitalised names so Gson maps them to the JSON keys unchanged.
 */
data class ConteudoBuscaDados(
    var Cpf: String,
    var Fotos: ArrayList<FotoBuscaDados>,
    var Id: Int,
    var SituacaoId: Int,
    var Observacao: String
)
