/*
 * Retrofit call that fetches modalities for a company, whose code is sent as a String query
 * parameter.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModalidadeApi
{
    @GET("api/Modalidade/Get")
    Call<RetornoWS> Get(@Query("codEmpresa") String empresa);
}
