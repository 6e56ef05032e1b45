/*
 * Wraps three asynchronous POST requests for facial registration: fetching a photo binary by id,
 * fetching a user's data by CPF, and submitting a registration. Each method builds a fresh
 * ReconhecimentoFacialService through getHeader, enqueues the call, and reads the RetornoWS
 * envelope's data field as JSON text that Gson maps onto a response DTO. A message containing
 * "ucesso" counts as success. When Gson leaves the content null, it is rebuilt by hand from the
 * raw JSON with org.json. Outcomes reach the caller only through callBackApiRec, so callers must
 * wait for the callback, not for the method to return.
 */
package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.ResponseCadastroFacial
import br.com.branovia.cadastro.dto.RetornoWS
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.ModelConsultaFacial
import br.com.branovia.cadastro.dto.buscaDados.ResponseBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.dto.buscarBinario.ResponseBuscaBinario
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * url is the base endpoint for consultarBinario and buscarDados; enviar takes its own url
 * parameter, which shadows this property.
 */
class CadastroFacialUtil(val url: String, val callBackApiRec: CallBackApiRec) {
    /**
     * tipoFotoEnum is never sent to the server; it is passed back in every onResultBinario call so
     * the caller can match the answer to the photo type it asked for.
     */
    fun consultarBinario(id: Int, tipoFotoEnum: Int) {
        val facial = ModelConsultaFacial(id)
        // The !! throws before enqueue if the service returns a null Call, and nothing here
        // catches it.
        getHeader(url).BuscarBinarioCadastro(facial)!!.enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                if (response.isSuccessful) {
                    val gson = Gson()
                    val resp = gson.fromJson(
                        response.body()!!.data.toString(),
                        ResponseBuscaBinario::class.java
                    )

                    // Gson returns null when the data text holds no JSON value, for example the
                    // text "null".
                    if (resp == null) {
                        callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na API não informado.")
                        return
                    }
                    // "ucesso" matches both "Sucesso" and "sucesso" anywhere in the message.
                    if (resp.mensagem.contains("ucesso")) {
                        // If Gson could not fill conteudo, it is read from the PascalCase keys,
                        // e.g. {"Conteudo":{"Id":5,"Binario":"..","Hash":".."}} becomes
                        // ConteudoBinarioCadastro(5, "..", ".."); a missing key makes getInt or
                        // getString throw JSONException.
                        if (resp.conteudo == null) {
                            val jsonObject = JSONObject(response.body()!!.data.toString())
                                .optJSONObject("Conteudo")
                            if (jsonObject == null) {
                                callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na API não informado.")
                                return
                            }
                            val content = ConteudoBinarioCadastro(
                                jsonObject.getInt("Id"),
                                jsonObject.getString("Binario"),
                                jsonObject.getString("Hash")
                            )
                            resp.conteudo = content
                        }
                        callBackApiRec.onResultBinario(resp.conteudo, tipoFotoEnum, "sucesso")
                        return
                    }
                    callBackApiRec.onResultBinario(null, tipoFotoEnum, resp.mensagem)
                } else {
                    // For a non-2xx status the message embeds the Response's text form.
                    callBackApiRec.onResultBinario(null, tipoFotoEnum, "API Response: $response")
                }
            }

            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na requisição: " + t.message)
            }
        })
    }

    /**
     * Has three outcomes: the parsed content on success, a placeholder SEM_CADASTRO record when
     * the message says the CPF is not registered, or null with the server message.
     */
    fun buscarDados(cpf: String) {
        val modelConsultaFacial = ModelConsultaFacial(cpf = cpf)
        val call = getHeader(url).BuscarDadosUsuario(modelConsultaFacial)
        call!!.enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                if (response.isSuccessful) {
                    // Removes every run of two backslash characters, e.g. a\\b becomes ab, so Gson
                    // and both JSONObject parses below read the same text.
                    val json = response.body()!!.data.toString().replace("\\\\", "")
                    val responseBuscaDados =
                        Gson().fromJson(json, ResponseBuscaDados::class.java)
                    if (responseBuscaDados.mensagem != null && responseBuscaDados.mensagem.contains("ucesso")) {
                        // isNull is true when Conteudo is absent or JSON null, so the manual
                        // rebuild runs only when real content exists that Gson did not map.
                        if (responseBuscaDados.conteudo == null
                            && !JSONObject(json).isNull("Conteudo")
                        ) {
                            val jConteudo = JSONObject(json).getJSONObject("Conteudo")
                            // Starts with an empty photo list that the loop fills; Observacao must
                            // be present as a key or getString throws.
                            responseBuscaDados.conteudo = ConteudoBuscaDados(
                                jConteudo.getString("Cpf"),
                                ArrayList(),
                                jConteudo.getInt("Id"),
                                jConteudo.getInt("SituacaoId"),
                                jConteudo.getString("Observacao")
                            )
                            val jFotos = jConteudo.getJSONArray("Fotos")
                            for (i in 0 until jFotos.length()) {
                                val jFoto = jFotos.getJSONObject(i)
                                // Each Fotos entry yields a FotoBuscaDados built from its
                                // BinarioId and TipoFotoId.
                                responseBuscaDados.conteudo!!.fotos.add(
                                    FotoBuscaDados(jFoto.getInt("BinarioId"),
                                        jFoto.getInt("TipoFotoId"))
                                )
                            }
                        }
                        callBackApiRec.onResultDados(responseBuscaDados.conteudo, null)
                    } else if (responseBuscaDados.mensagem != null && responseBuscaDados.mensagem.contains("est") && responseBuscaDados.mensagem.contains("cadastrado")) {
                        callBackApiRec.onResultDados(ConteudoBuscaDados(cpf, ArrayList(),0,
                            SituacaoEnum.SEM_CADASTRO.value ,""),
                            responseBuscaDados.mensagem)
                    } else {
                        callBackApiRec.onResultDados(null, responseBuscaDados.mensagem)
                    }
                } else {
                    // On an error status the body is parsed as the RetornoWS envelope itself and
                    // the same not-registered rule is applied to mensagemRetorno; the !! throws if
                    // there is no error body.
                    val eBody = response.errorBody()!!.string().replace("\\\\", "")
                    val retornoWS = Gson().fromJson(eBody, RetornoWS::class.java)
                    if (retornoWS.mensagemRetorno != null) {

                        if (retornoWS.mensagemRetorno.contains("est") && retornoWS.mensagemRetorno.contains("cadastrado")) {
                            callBackApiRec.onResultDados(ConteudoBuscaDados(cpf, ArrayList(),0, SituacaoEnum.SEM_CADASTRO.value,""),
                                retornoWS.mensagemRetorno)
                        } else {
                            callBackApiRec.onResultDados(null, retornoWS.mensagemRetorno)
                        }
                    } else {
                        callBackApiRec.onResultDados(null, "API Response: $response")
                    }
                }
            }

            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                t.printStackTrace()
                callBackApiRec.onResultDados(null, "API Response: " + t.message)
            }
        })
    }

    /**
     * The callback gets true only when the message contains "ucesso"; in every other case it gets
     * false plus a reason.
     */
    fun enviar(url: String, usuario: ModelCadastroFacial) {
        try {
            getHeader(url).SolicitarCadastroUsuario(usuario)!!.enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    if (response.isSuccessful) {
                        val gson = Gson()
                        val resp = gson.fromJson(
                            response.body()!!.data.toString(),
                            ResponseCadastroFacial::class.java
                        )

                        if (resp == null) {
                            callBackApiRec.onResultEnvio(false, "Erro na API não informado.")
                            return
                        }
                        if (resp.mensagem.contains("ucesso")) {
                            callBackApiRec.onResultEnvio(true)
                            return
                        }
                        callBackApiRec.onResultEnvio(false, resp.mensagem)
                    } else {
                        callBackApiRec.onResultEnvio(false, "API Response: $response")
                    }
                }

                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    callBackApiRec.onResultEnvio(false, "Erro na requisição: " + t.message)
                }
            })
        } catch (e: Exception) {
            // Catches only failures raised while building the service or enqueueing, such as the
            // !! on a null Call; onResponse runs later, outside this try.
            callBackApiRec.onResultEnvio(false, e.message)
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        private fun getHeader(endpoint: String): ReconhecimentoFacialService {
            return HeaderRetrofit().headerRetrofit(endpoint).create(
                ReconhecimentoFacialService::class.java
            )
        }
    }


}
