/*
 * Downloads the institutions for the company stored under the "empresaSelecionada" preference and
 * replaces the local institution table with them. Both entry points do the same steps: build a
 * Retrofit service for the configured endpoint, request by company id, and, when the reply carries
 * code 200, delete every stored row before inserting the deserialized list one by one. The first
 * overload reports the outcome through a callback. The second blocks and hands the reply back to
 * its caller.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.InstituicaoApi;
import br.com.welvanix.branovia.delivery.db.Instituicao;
import br.com.welvanix.branovia.delivery.db.InstituicaoDao;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.persistence.DAOInstituicao;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstituicaoHelper {

    /**
     * Returns at once; the outcome arrives later on the Retrofit callback. When the preference is
     * absent the id sent is -1, so the server decides what that request returns.
     */
    public static void getInstituicoes(final Context _context, final SharedPreferences sharedPreferences, final IAsyncTaskCompleted asyncTaskCompleted){
        HeaderRetrofit headerRetrofit = new HeaderRetrofit();
        InstituicaoApi instService = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(_context)).create(InstituicaoApi.class);
        instService.Get(sharedPreferences.getInt("empresaSelecionada", -1)).enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                boolean success = false;
                RetornoWS teste = response.body();
                // Success requires a non-null body whose own return code is 200. An HTTP success
                // carrying any other code leaves the stored institutions untouched.
                if ( (teste != null) && (teste.getCodRetorno() == 200) ) {
                    success = true;
                    // The table is emptied before the reply data is parsed. If deserialization or
                    // an insert throws, the table is left empty or only partly filled.
                    DAOInstituicao.getInstace(_context).deleteAll();
                    List<Instituicao> list_ = Instituicao.deserializeInstituicoes(teste.getData().toString());
                    // The context passed in must be the ApplicationContext application object,
                    // because the DAO session is reached through this cast.
                    InstituicaoDao instituicaoDao = ((ApplicationContext)_context).getDaoSession().getInstituicaoDao();
                    for(Instituicao i : list_){
                        instituicaoDao.insert(i);
                    }
                }

                if(asyncTaskCompleted != null){
                    // Receives false for a null body or any code other than 200; network failures
                    // are reported as false from onFailure.
                    asyncTaskCompleted.onTaskCompleted(success);
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                if(asyncTaskCompleted != null){
                    asyncTaskCompleted.onTaskCompleted(false);
                }
            }
        });
    }

    /**
     * Blocking version of the same sync, so it must not run on the main thread. It returns the
     * parsed reply, null for an empty body, or an empty RetornoWS if the call or the local
     * update fails.
     */
    public static RetornoWS getInstituicoes(final Context _context, final SharedPreferences sharedPreferences){
        // Starts as an empty reply, so a failure before the request completes still returns a
        // non-null object.
        RetornoWS retornoWS = new RetornoWS();
        try{
            HeaderRetrofit headerRetrofit = new HeaderRetrofit();
            InstituicaoApi instService = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(_context)).create(InstituicaoApi.class);
            // execute() runs on the calling thread. Retrofit's body() is null when the HTTP status
            // is not successful, which makes the method return null in that case.
            retornoWS = instService.Get(sharedPreferences.getInt("empresaSelecionada", -1)).execute().body();
            if ( (retornoWS != null) && (retornoWS.getCodRetorno() == 200) ) {
                // Same replace-all order as the asynchronous path. A failure after this delete is
                // caught below, and the table may then be left empty.
                DAOInstituicao.getInstace(_context).deleteAll();
                List<Instituicao> list_ = Instituicao.deserializeInstituicoes(retornoWS.getData().toString());
                InstituicaoDao instituicaoDao = ((ApplicationContext)_context).getDaoSession().getInstituicaoDao();
                for(Instituicao i : list_){
                    instituicaoDao.insert(i);
                }
            }
        }
        catch(Exception e){ retornoWS = new RetornoWS(); }
        return retornoWS;
    }
}
