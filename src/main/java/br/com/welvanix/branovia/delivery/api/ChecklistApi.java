/*
 * Retrofit calls that fetch checklists, either by service code or as a company's customized list.
 */
package br.com.welvanix.branovia.delivery.api;

import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChecklistApi
{
    @GET("api/Checklist/Get")
    Call<RetornoWS> Get(@Query("codServicoDetran") int servico);

    /**
     * Keyed by company code instead of by service code.
     */
    @GET("api/Checklist/GetCheckListCustomizada")
    Call<RetornoWS> GetCheckListCustomizada(@Query("codEmpresa") int empresa);
}
