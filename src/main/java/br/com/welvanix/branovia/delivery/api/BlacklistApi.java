/*
 * Retrofit service for the blacklist endpoints; both calls are answered with the shared RetornoWS
 * envelope.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoPacotesModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BlacklistApi
{
    /**
     * The model is serialized into the request body by the client's converter.
     */
    @POST("api/Blacklist/Post")
    Call<RetornoWS> Post(@Body DispositivoPacotesModel model);

    @GET("api/Blacklist/Get")
    Call<RetornoWS> Get();
}
