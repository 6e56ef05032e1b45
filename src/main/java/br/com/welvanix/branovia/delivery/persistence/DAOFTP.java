/*
 * Starts uploads of Vistoria records, one at a time or as a list, after a connectivity check, and
 * reports progress through status notifications. When offline, it does not start a task. Instead
 * it clears the shared-preference flags that mark a send in progress and raises an error
 * notification for each Vistoria.
 */
package br.com.welvanix.branovia.delivery.persistence;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaListTask;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaTask;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.ReenvioCallback;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import java.util.ArrayList;

public class DAOFTP {

    private ApplicationContext context;
    private SharedPreferences sharedPreferences;

    public DAOFTP(ApplicationContext context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public void enviarVistoria(Vistoria vistoria, IAsyncTaskCompleted callback) {
        // Loads the Vistoria's stored Foto rows onto it before sending; a Vistoria with no photos
        // gets an empty list.
        vistoria.setFotos(DAOFoto.getInstace(context).getList(vistoria.getId()));

        NotificacaoStatus.notificarStatus(context, vistoria, "", StatusVistoriaEnum.ENVIANDO);
        try {
            if (new NetworkHelper(context).isNetworkOnline()) {
                new SendVistoriaTask(vistoria, callback, context).execute();
            } else {
                // When offline, the callback is not called; the enviando flag is cleared and an
                // ERRO notification follows the earlier ENVIANDO one.
                VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
                NotificacaoStatus.notificarStatus(context, vistoria, context.getString(R.string.msg_conexao_necessaria), StatusVistoriaEnum.ERRO);
            }
        } catch (Exception ex) {
            // Failures are only printed, and the callback is not invoked.
            ex.printStackTrace();
        }
    }

    public void enviarVistoriaList(ArrayList<Vistoria> vistorias, ReenvioCallback callback) {
        try {
            if (new NetworkHelper(context).isNetworkOnline()) {
                new SendVistoriaListTask(vistorias, context, callback).execute();
            } else {
                // The flags are cleared inside the loop, so an empty list while offline leaves
                // them unchanged, while the callback still reports failure.
                for (Vistoria vistoria : vistorias) {
                    VistoriaUtil.setEnviandoList(sharedPreferences, false);
                    VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
                    NotificacaoStatus.notificarStatus(context, vistoria, context.getString(R.string.msg_conexao_necessaria), StatusVistoriaEnum.ERRO);
                }
                callback.onResponse(false, "Não foi possível se conectar");
            }
        } catch (Exception ex) {
            // Any exception is reported to the callback as a failure carrying its message.
            callback.onResponse(false, ex.getMessage());
            ex.printStackTrace();
        }
    }
}
