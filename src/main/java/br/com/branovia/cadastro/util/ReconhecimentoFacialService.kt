/*
 * Declares the three POST endpoints, relative to the Retrofit base URL, that CadastroFacialUtil
 * calls. Each sends its model as the request body and returns a Call of the RetornoWS envelope
 * whose data field the caller parses. Both lookups take ModelConsultaFacial, built with an id for
 * the binary and with a cpf for user data. The nullable Call return is why callers apply !! before
 * enqueue.
 */
package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.RetornoWS
import br.com.branovia.cadastro.dto.buscaDados.ModelConsultaFacial
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReconhecimentoFacialService {
    @POST("api/ReconhecimentoFacial/BuscarBinarioCadastro")
    fun BuscarBinarioCadastro(
        @Body modelConsultaFacial: ModelConsultaFacial,
    ): Call<RetornoWS?>?

    @POST("api/ReconhecimentoFacial/BuscarDadosUsuario")
    fun BuscarDadosUsuario(
        @Body modelConsultaFacial: ModelConsultaFacial,
    ): Call<RetornoWS?>?

    @POST("api/ReconhecimentoFacial/SolicitarCadastroUsuario")
    fun SolicitarCadastroUsuario(
        @Body cadastroReconhecimentoFacial: ModelCadastroFacial,
    ): Call<RetornoWS?>?

}
