/*
 * Retrofit calls that read configuration: all settings or the company-specific ones by company
 * code, the global ones with no parameter, and one delivery permission check.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfiguracoesAPI
{
    @GET("api/configuracao/ObterTodasConfiguracoes")
    Call<RetornoWS> GetAll(@Query("codEmpresa") int codEmpresa);

    @GET("api/Configuracao/ObterTodasConfiguracoesEspecificas")
    Call<RetornoWS> getEspeciais(@Query("codEmpresa") int codEmpresa);

    @GET("api/Configuracao/ObterTodasConfiguracoesGlobais")
    Call<RetornoWS> getGlobais();

    /**
     * Unlike the other calls here, this one takes the company code as a String.
     */
    @GET("api/Configuracao/PermitirDeliveryECV")
    Call<RetornoWS> Get(@Query("codEmpresa") String codEmpresa);
}
