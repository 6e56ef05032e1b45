/*
 * Refreshes three sets of reference data in the background by calling ModalidadeHelper,
 * PatiosHelper and InstituicaoHelper in that order with the injected SharedPreferences. It reports
 * progress to a listener as 0, 5, 30, 60, 90 and finally 100. The constructor stores the listener
 * before emitting 0, and only then injects sharedPreferences, so the field is set before
 * doInBackground runs. Completion always reports true, because nothing the helpers return is
 * checked.
 */
package br.com.welvanix.branovia.delivery.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.util.InstituicaoHelper;
import br.com.welvanix.branovia.delivery.util.ModalidadeHelper;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;

import javax.inject.Inject;

public class AtualizarTask extends AsyncTask<String, Integer, Boolean> {

    //region vars
    private static final String TAG = "SendVistoriaTask";

    private final Context context;
    private final IAsyncTaskCompleted listener;

    @Inject public SharedPreferences sharedPreferences;
    //endregion

    public AtualizarTask(IAsyncTaskCompleted listener, Context context) {
        this.context = context;
        this.listener = listener;

        setProgress(0);
        ApplicationContext.getComponent().inject(this);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        setProgress(5);
        ModalidadeHelper.getModalidadeMovel(context, sharedPreferences);
        setProgress(30);

        PatiosHelper.getPatiosAutorizados(context, sharedPreferences);
        setProgress(60);

        InstituicaoHelper.getInstituicoes(context, sharedPreferences);
        setProgress(90);

        return true;
    }

    /**
     * A null listener is skipped here. When this is called from doInBackground, the listener
     * receives the value on the worker thread.
     */
    void setProgress(int value) {
        if (listener != null) { listener.onProgress(value); }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(Boolean success) {
        listener.onProgress(100);
        listener.onTaskCompleted(success);
        super.onPostExecute(success);
    }

}
