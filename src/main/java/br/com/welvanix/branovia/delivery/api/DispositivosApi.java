/*
 * Retrofit calls that register a device from a DispositivoModel body and look one up by id, app
 * version and Android version.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DispositivosApi
{
    @POST("api/Dispositivos/CadastrarDispositivo")
    Call<RetornoWS> CadastrarDispositivo( @Body DispositivoModel dispositivoModel );

    /**
     * androidVersion is a boxed Integer, so a null argument leaves the android parameter out of
     * the query.
     */
    @GET("api/Dispositivos/BuscarDispositivo")
    Call<RetornoWS> Get(@Query("id") String id, @Query("versao") String versao, @Query("android") Integer androidVersion);
}
