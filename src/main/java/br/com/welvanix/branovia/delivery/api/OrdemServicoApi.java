/*
 * Parameterless Retrofit call that fetches service orders wrapped in RetornoWS.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OrdemServicoApi
{
    @GET("api/OrdemServico/Get")
    Call<RetornoWS> Get();
}
