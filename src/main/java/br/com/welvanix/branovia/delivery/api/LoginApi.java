package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Session and login endpoints.
 */
public interface LoginApi
{
    @GET("api/Login/IsAlive")
    Call<RetornoWS> IsAlive();

    @GET("api/Login/LogoutLoginMobile")
    Call<RetornoWS> Logout(@Query("cpf") String cpf);

    /**
     * Relative, so it goes to the Retrofit base URL (the endpoint setting) like the other calls.
     */
    @POST("api/Login/RegistrarPontoMobile")
    Call<Void> RegistrarPonto(@Query("codUsuario") Integer CodUsuario, @Query("codEmpresa") Integer codEmpresa);

    /**
     * Credentials are sent as a free-form JSON object.
     */
    @POST("api/Login/ValidarLoginMobile")
    Call<RetornoWS> Login(@Body JsonObject json);
}
