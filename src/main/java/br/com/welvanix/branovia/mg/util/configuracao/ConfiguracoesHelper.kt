/*
 * Sends asynchronous Retrofit requests to the configuration API. Each request is built fresh from
 * the context's endpoint and, except in getGlobais, uses the company id stored under
 * "empresaSelecionada", which is -1 when absent. getAll and getPermitirDelivery take no listener:
 * on success they write into the given SharedPreferences, under "configuracoesPortal" as text or
 * "permitirDeliveryECV" as a boolean, and otherwise leave stored values as they were. getEspeciais
 * and getGlobais share one response path: a 200 body with data is parsed into
 * ResponseConfiguracoesEspecificas for onResponse, and every other outcome ends in one onError
 * call. Results arrive only after the request completes, so nothing has changed yet when these
 * methods return.
 */
package br.com.welvanix.branovia.mg.util.configuracao

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.delivery.api.ConfiguracoesAPI
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS
import br.com.welvanix.branovia.delivery.util.EndpointUtil
import br.com.welvanix.branovia.mg.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ConfiguracoesHelper {
    /**
     * Stores the text of ws.data; a null body, a codRetorno other than 200, or a failure keeps the
     * previous configuracoesPortal value.
     */
    @JvmStatic
    fun getAll(context: Context, sharedPreferences: SharedPreferences) {
        // A new HeaderRetrofit and API proxy are created on every call; nothing is reused between
        // requests.
        val httpRetrofit = HeaderRetrofit()
        httpRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context)).create(
            ConfiguracoesAPI::class.java
        ).GetAll(sharedPreferences.getInt("empresaSelecionada", -1))
            .enqueue(object : Callback<RetornoWS> {
                override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                    val ws: RetornoWS? = response.body()
                    // Success is judged by codRetorno in the body, not only by the HTTP status;
                    // for HTTP error statuses Retrofit gives a null body, so nothing is stored.
                    if (ws != null && ws.codRetorno == 200) {
                        sharedPreferences.edit()
                            .putString("configuracoesPortal", ws.data.toString()).apply()
                    }
                }

                // Failures are only printed; with no listener, the caller gets no signal.
                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * Sends the company id as a String, unlike the Int the other requests take, and stores the
     * answer as a boolean.
     */
    @JvmStatic
    fun getPermitirDelivery(context: Context, sharedPreferences: SharedPreferences) {
        val httpRetrofit = HeaderRetrofit()

        httpRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context)).create(
            ConfiguracoesAPI::class.java
        ).Get(sharedPreferences.getInt("empresaSelecionada", -1).toString())
            .enqueue(object : Callback<RetornoWS> {
                override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                    val ws: RetornoWS? = response.body()
                    if (ws != null) {
                        try {
                            if (ws.codRetorno == 200 && ws.data != null) {
                                sharedPreferences.edit().putBoolean(
                                    "permitirDeliveryECV",
                                    ws.data.toString().toBoolean()
                                ).apply()
                            }
                        } catch (e: Exception) {
                            // Anything thrown while reading data or writing the preference is
                            // printed, and nothing is stored.
                            e.printStackTrace()
                        }
                    }
                }

                // Failures are ignored, leaving any earlier permitirDeliveryECV value in place.
                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {}
            })
    }

    /**
     * Calls exactly one listener method per request; onResponse is reached only for a 200 body
     * whose data is neither null nor the text "null".
     */
    @JvmStatic
    fun getEspeciais(context: Context, sharedPreferences: SharedPreferences, listener: ConfiguracoesListener) {
        val httpRetrofit = HeaderRetrofit()
        val call: Call<RetornoWS> =
            httpRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context))
                .create(ConfiguracoesAPI::class.java)
                .getEspeciais(sharedPreferences.getInt("empresaSelecionada", -1))

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body() != null && response.body()!!.codRetorno == 200) {
                    // The text "null" is excluded because Gson would parse it to null rather than
                    // to an object.
                    if (response.body()!!.data != null && response.body()!!.data!! != "null") {
                        val gson = Gson()
                        val responseDataEspecificas: ResponseConfiguracoesEspecificas =
                            gson.fromJson(
                                response.body()!!.data!! as String,
                                ResponseConfiguracoesEspecificas::class.java
                            )
                        listener.onResponse(responseDataEspecificas)
                        // The return stops the error branches below from also firing after a
                        // success.
                        return
                    }
                }
                if (response.body() != null) {
                    // With a body but a non-200 code or no data, mensagemRetorno is reported when
                    // present, otherwise a generic message is sent.
                    val mensagem = response.body()!!.mensagemRetorno
                    if (mensagem != null) {
                        listener.onError("Retorno API:" + mensagem)
                    } else {
                        listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                    }
                } else {
                    // A null body means an HTTP error status, so errorBody is parsed as a
                    // RetornoWS to recover the server's mensagemRetorno.
                    try {
                        val gson = Gson()
                        val ws: RetornoWS = gson.fromJson(
                            response.errorBody()!!.charStream(),
                            RetornoWS::class.java
                        )
                        // If the error body parses but has no message, a generic message is
                        // reported.
                        if (ws.mensagemRetorno != null) {
                            listener.onError("Retorno API:" + ws.mensagemRetorno!!)
                        } else {
                            listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                        }
                    } catch (e: Exception) {
                        // A missing error body, or one that doesn't parse as RetornoWS, falls back
                        // to the generic message.
                        e.printStackTrace()
                        listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                    }
                }
            }

            // Transport failures, such as no connection or a timeout, get their own message,
            // separate from API errors.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                listener.onError("Erro ao realizar a requisição.")
            }
        })
    }

    /**
     * Follows the same flow and messages as getEspeciais, but the request carries no company id,
     * so no SharedPreferences is needed.
     */
    @JvmStatic
    fun getGlobais(context: Context, listener: ConfiguracoesListener) {
        val httpRetrofit = HeaderRetrofit()
        val call: Call<RetornoWS> =
            httpRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context))
                .create(ConfiguracoesAPI::class.java)
                .getGlobais()

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body() != null && response.body()!!.codRetorno == 200) {
                    if (response.body()!!.data != null && response.body()!!.data!! != "null") {
                        val gson = Gson()
                        // Global settings are parsed into the same
                        // ResponseConfiguracoesEspecificas type as company-specific ones.
                        val responseDataEspecificas: ResponseConfiguracoesEspecificas =
                            gson.fromJson(
                                response.body()!!.data!! as String,
                                ResponseConfiguracoesEspecificas::class.java
                            )
                        listener.onResponse(responseDataEspecificas)
                        return
                    }
                }
                if (response.body() != null) {
                    val mensagem = response.body()!!.mensagemRetorno
                    if (mensagem != null) {
                        listener.onError("Retorno API:" + mensagem)
                    } else {
                        listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                    }
                } else {
                    // Reached on HTTP error statuses, where Retrofit puts the payload in errorBody
                    // instead of body.
                    try {
                        val gson = Gson()
                        val ws: RetornoWS = gson.fromJson(
                            response.errorBody()!!.charStream(),
                            RetornoWS::class.java
                        )
                        // A parsed error body without a message is reported generically.
                        if (ws.mensagemRetorno != null) {
                            listener.onError("Retorno API:" + ws.mensagemRetorno!!)
                        } else {
                            listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                    }
                }
            }

            // This message differs from the API error texts, so callers can tell a failed request
            // apart from a rejected one.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                listener.onError("Erro ao realizar a requisição.")
            }
        })
    }
}
