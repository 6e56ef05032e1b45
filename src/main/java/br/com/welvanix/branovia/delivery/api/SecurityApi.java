/*
 * Parameterless Retrofit call to the security endpoint, answered with RetornoWS.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SecurityApi
{
    @GET("api/Security/Get")
    Call<RetornoWS> Get();
}
