/*
 * Loads the mobile inspection modalities for the selected company from the web service into local
 * storage and reads them back for display. The static overload blocks and adds the downloaded list
 * to the table without clearing it. The instance overload runs asynchronously, replaces the stored
 * list on a code-200 reply, and then reports whether any modality is stored at all. The instance
 * methods use the context given to the constructor to reach DAOModalidade.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.ModalidadeApi;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModalidadeHelper {
    /**
     * Used only to obtain the DAOModalidade instance and the endpoint for the instance methods.
     */
    private final Context context;
    public ModalidadeHelper(Context context) {
        this.context = context;
    }

    /**
     * Blocking call for background threads. It returns null when the HTTP response has no body.
     * When an exception is thrown it returns whatever retorno held at that point, which is the
     * empty reply if the request itself failed.
     */
    public static RetornoWS getModalidadeMovel(final Context context, final SharedPreferences sharedPreferences){
        RetornoWS retorno = new RetornoWS();
        try{
            HeaderRetrofit headerRetrofit = new HeaderRetrofit();
            ModalidadeApi apiService = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context)).create(ModalidadeApi.class);
            // The company id goes as a string; a missing preference sends "-1".
            retorno = apiService.Get(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1))).execute().body();
            if ( (retorno != null) && (retorno.getCodRetorno() == 200) ) {
                // Inserts on top of whatever is already stored, with no deleteAll first.
                DAOModalidade.getInstace(context).inserirModalidadeMoveis(ModalidadeMovel.deserialize(retorno.getData().toString()));
            }
        }
        catch (Exception e){
            // Log.e is given the text of e.getMessage(), which may be "null" for some exceptions.
            Log.e(",32 modalidade", String.valueOf(e.getMessage()));
        }
        return retorno;
    }

    /**
     * With isCorre set, every visible modality is returned unchanged. Otherwise only ids 1 and
     * above 100 pass: for example, ids 1, 5, 100 and 101 yield 1 and 101.
     */
    public ArrayList<ModalidadeMovel> getModalidadeVisivel(boolean isCorre){
        List<ModalidadeMovel> modalidades = DAOModalidade.getInstace(context).buscarTodosVisiveis();
        ArrayList<ModalidadeMovel> toReturn = new ArrayList<>(modalidades.size());
        if(isCorre){
            toReturn.addAll(modalidades);
        }
        else{
            for(ModalidadeMovel m : modalidades){
                if(m.getId() == 1L ||  m.getId() > 100L){
                    toReturn.add(m);
                }
            }
        }
        return toReturn;
    }

    /**
     * Shared by the asynchronous path after it clears the table.
     */
    private void persisteModalidade(List<ModalidadeMovel> listaModalidades){
        DAOModalidade.getInstace(context).inserirModalidadeMoveis(listaModalidades);
    }

    /**
     * Unlike the static version, this clears the local modalities once a successful response arrives.
     */
    public void getModalidadeMovel(final SharedPreferences sharedPreferences, final IAsyncTaskCompleted IATaskCompleted) {
        try {
            // The table is emptied only after a successful response has been read.
            HeaderRetrofit headerRetrofit = new HeaderRetrofit();
            ModalidadeApi apiService = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context)).create(ModalidadeApi.class);
            apiService.Get(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1))).enqueue(new Callback<RetornoWS>() {
                @Override
                public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                    RetornoWS teste = response.body();
                    if ((teste != null) && (teste.getCodRetorno() == 200)) {
                        String data = teste.getData().toString();
                        List<ModalidadeMovel> listaModalidades = ModalidadeMovel.deserialize(data);
                        DAOModalidade.getInstace(context).deleteAll();//gerencia a limpeza das modalidades aqui
                        persisteModalidade(listaModalidades);
                    }
                    // The result reflects the table contents, not the reply. A non-200 reply still
                    // reports true if earlier modalities remain stored.
                    if (IATaskCompleted != null)
                        IATaskCompleted.onTaskCompleted(DAOModalidade.getInstace(context).buscarTodos().size() > 0);
                }

                @Override
                public void onFailure(Call<RetornoWS> call, Throwable t) {
                    // The callback is also invoked on network failure, reporting the modalities
                    // already stored.
                    Log.e("deu ruim modalidade", ExceptionHelper.StackTraceToString(t));
                    if (IATaskCompleted != null)
                        IATaskCompleted.onTaskCompleted(DAOModalidade.getInstace(context).buscarTodos().size() > 0);
                }
            });
        } catch (Exception e) {
            Log.e(",32 modalidade", String.valueOf(e.getMessage()));
        }
    }

}
