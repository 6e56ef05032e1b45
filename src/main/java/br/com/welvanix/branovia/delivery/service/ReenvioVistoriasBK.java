/*
 * Started service that sends stored Vistoria records again: it reads candidates of the type from
 * the int extra tipoVistoria, or type 0 when the intent or extra is missing. When the network is
 * up, no list send is flagged in shared preferences and candidates exist, it loads groups, photos
 * and videos into each record in status ERRO or PRONTA and passes the batch to
 * EnviarVistoriaTask.enviarVistoriaList. The callback clears the sending flags and stops the
 * service; every other path stops it at once. Nothing is cleaned up on destroy.
 */
package br.com.welvanix.branovia.delivery.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.tasks.EnviarVistoriaTask;
import br.com.welvanix.branovia.delivery.util.GsonUtils;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.ReenvioCallback;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;
import br.com.welvanix.branovia.delivery.util.XMLHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReenvioVistoriasBK extends Service {


    private static final String TAG = "ReenvioVistoriasTAG";

    /**
     * Injected in onCreate, as ReenvioVistorias does.
     */
    @Inject public SharedPreferences sharedPreferences;
    /**
     * Cleared and refilled on every start, then passed to the send task.
     */
    private final ArrayList<Vistoria> listVistoria = new ArrayList<>();
    /**
     * Only its size is read, to clear stale sending flags when no record is in status 2.
     */
    private List<Vistoria> listVistoriaEnviando = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContext.getComponent().inject(this);
        Log.i(TAG, "onCreate: ");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");
        // Stays 0 when the intent is null or lacks the extra; the lookup below still runs with
        // that value.
        int tipoVistoria = 0;
        if (intent != null){
            if (intent.hasExtra("tipoVistoria")){
                tipoVistoria = intent.getIntExtra("tipoVistoria", 0);
            }
        }
        listVistoria.clear();
        List<Vistoria> listVistoriasParaEnviar = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriasParaReenvio(tipoVistoria);
        listVistoriaEnviando = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriasStatus(2);
        if (listVistoriaEnviando.size() == 0){
            resetStatus();
        }
        boolean network = new NetworkHelper(getApplicationContext()).isNetworkOnline();
        if (network && !VistoriaUtil.isEnviandoList(sharedPreferences) && listVistoriasParaEnviar.size() != 0) {
            for (Vistoria v : listVistoriasParaEnviar) {
                // Records in other statuses are left out; the list can end up empty, which
                // renviarListaVistoria treats as a stop.
                if (v.getStatus() == StatusVistoriaEnum.ERRO.getValue() || v.getStatus() == StatusVistoriaEnum.PRONTA.getValue()) {
                    v.setGrupos(GsonUtils.listToString(XMLHandler.getGrupos(v, null)));
                    DAOFoto fotoDAO = DAOFoto.getInstace(getApplicationContext());
                    v.setFotos(fotoDAO.getList(v.getId()));
                    // A video lookup failure is logged and the record is still queued.
                    try {
                        DAOVideo daoVideo = DAOVideo.getInstace(getApplicationContext());
                        v.setVideos(daoVideo.buscarVideosPorIdVistoria(v.getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NotificacaoStatus.notificarStatus(getApplicationContext(), v, "", StatusVistoriaEnum.PRONTA);
                    listVistoria.add(v);
                }
            }
            renviarListaVistoria();
        }else{
            // Offline, a list send already flagged, or no candidates: stop without sending.
            stopSelf();
        }
        // Every path returns the value from super, including the one that started a send.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }

    private void resetStatus(){
        Log.i(TAG, "resetStatus: ");
        VistoriaUtil.setEnviandoList(sharedPreferences, false);
        VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
    }

    /**
     * Sets the list flag before starting the task so a later start sees a send in progress; the
     * callback clears both flags and stops the service on success or failure, logging the message
     * only on failure.
     */
    private void renviarListaVistoria() {
        if (listVistoria.size() >= 1) {
            VistoriaUtil.setEnviandoList(sharedPreferences, true);
            EnviarVistoriaTask.enviarVistoriaList((ApplicationContext) getApplicationContext(), sharedPreferences, listVistoria, new ReenvioCallback() {
                @Override
                public void onResponse(boolean responseHeader, String message) {
                    if (!responseHeader) {
                        Log.i(TAG, "onResponse: " + message);
                    }
                    resetStatus();
                    stopSelf();
                }
            });
        } else {
            resetStatus();
            stopSelf();
        }
    }
}
