/*
 * Downloads checklist definitions from the server with Retrofit, writes each one to XML through
 * XMLHandler, and then reports back to the caller's IAsyncTaskCompleted. getCheckListServidor
 * chooses the request: code 200 fetches the customized checklist of the user's current company,
 * and any other code fetches the checklist with that code. Both requests share
 * getChecklistCallback. That callback completes the caller with the RetornoWS on success, or shows
 * a toast and completes it with null on any failure.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.api.ChecklistApi;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.model.CheckList;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckListHelper {

    private static final String TAG = CheckListHelper.class.getSimpleName();

    private final boolean continuar = true;

    private final String nomeXml;
    private final Context context;
    private final ApplicationContext applicationContext;
    private final IAsyncTaskCompleted callerCallback;

    public CheckListHelper(ApplicationContext applicationContext, Context context, String nomeXml, IAsyncTaskCompleted callerCallback) {
        this.context = context;
        this.applicationContext = applicationContext;
        this.nomeXml = nomeXml;
        this.callerCallback = callerCallback;
    }

    /**
     * Example: code 37 sends Get(37), while code 200 sends GetCheckListCustomizada with the
     * current company's code. When there is no current company, no request is sent and
     * callerCallback is never invoked, so a caller waiting for completion gets none.
     */
    public void getCheckListServidor(int codigoChecklist, SharedPreferences sharedPreferences) {
        if (codigoChecklist != 200) {
            HeaderRetrofit headerRetrofit = new HeaderRetrofit();
            headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context))
                    .create(ChecklistApi.class)
                    .Get(codigoChecklist)
                    .enqueue(getChecklistCallback);
        } else {
            EmpresaUsuario empresaAtualUsuario = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();
            if (empresaAtualUsuario != null) {
                HeaderRetrofit headerRetrofit = new HeaderRetrofit();
                headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(context))
                        .create(ChecklistApi.class)
                        .GetCheckListCustomizada(empresaAtualUsuario.getCodigoEmpresa())
                        .enqueue(getChecklistCallback);
            }
        }
    }

    /**
     * Held in a field so both request paths share one handler. The anonymous class reads context,
     * nomeXml and callerCallback only when a response arrives, after the constructor has set them.
     */
    private final Callback<RetornoWS> getChecklistCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            RetornoWS retornoWS = response.body();
            // Success needs a body and a service-level code of 200. An HTTP error response has a
            // null body and falls through to the error branch.
            if (retornoWS != null && retornoWS.getCodRetorno() == 200) {
                // The data payload is converted to a string and parsed as an array of checklists.
                CheckList[] checkLists = CheckList.deserializeCheckList(retornoWS.getData().toString());
                for (CheckList checkList : checkLists)
                    XMLHandler.writeXMLCheckList(applicationContext, checkList.Grupos, nomeXml.equals("") ? checkList.Nome : nomeXml);
                // The caller is notified once, after all the XML writes have finished.
                if (callerCallback != null) callerCallback.onTaskCompleted(retornoWS);
            } else {
                showMsg(context.getString(R.string.msg_erro_baixar_checklist));
                if (callerCallback != null) callerCallback.onTaskCompleted(null);
            }
        }

        // Network failures show the download error toast and complete the caller with null.
        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            showMsg(context.getString(R.string.msg_erro_baixar_checklist));
            if (callerCallback != null) callerCallback.onTaskCompleted(null);
        }
    };

    /**
     * Always returns true, because the field is final and initialized to true.
     */
    public boolean getContinuar() {
        return continuar;
    }

    private void showMsg(String mensagem) {
        Toast.makeText(context, mensagem, Toast.LENGTH_SHORT).show();
    }

}
