/*
 * Retrofit call that fetches institution data for a company code, wrapped in RetornoWS.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InstituicaoApi
{
    @GET("api/Instituicao/Get")
    Call<RetornoWS> Get(@Query("codEmpresa") int empresa);
}
