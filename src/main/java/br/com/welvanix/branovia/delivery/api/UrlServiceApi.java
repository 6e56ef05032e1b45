/*
 * Retrofit calls to the same blacklist paths as BlacklistApi, except that this POST sends no
 * request body.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UrlServiceApi
{
    @POST("api/Blacklist/Post")
    Call<RetornoWS> Post();

    @GET("api/Blacklist/Get")
    Call<RetornoWS> Get();

}
