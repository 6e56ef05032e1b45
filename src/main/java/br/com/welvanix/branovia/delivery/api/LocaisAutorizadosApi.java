/*
 * Retrofit call that looks up the authorized locations of a company.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocaisAutorizadosApi
{
    /**
     * The code travels as a CodEmpresa form field in the POST body, not in the query string.
     */
    @FormUrlEncoded
    @POST("api/LocaisAutorizados/BuscarLocaisAutorizados")
    Call<RetornoWS> BuscarLocaisAutorizados(@Field("CodEmpresa") String codEmpresa);
}
