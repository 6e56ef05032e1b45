/*
 * Single Retrofit lookup of vehicle data, answered with RetornoWS.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DadosVeiculoApi
{
    /**
     * All seven values go out as query parameters, and Retrofit leaves out any parameter whose
     * argument is null.
     */
    @GET("api/DadosVeiculo/Get")
    Call<RetornoWS> Get(@Query("codEmpresa") String codEmpresa, @Query("placa") String placa, @Query("renavam") String renavam, @Query("login") String login, @Query("tipoVistoria") String tipoVistoria, @Query("tipoConsulta") String tipoConsulta, @Query("chassi") String chassi);
}
