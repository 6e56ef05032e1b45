/*
 * Started service that resends stored Vistoria records of the type named by the int extra
 * tipoVistoria. A start sends only when the network is up, no list send is flagged in
 * sharedPreferences and candidates exist. It then loads groups, photos and videos into each record
 * in status ERRO or PRONTA and hands the batch to EnviarVistoriaTask.enviarVistoriaList, whose
 * callback clears the sending flags and stops the service. Any other start either leaves a running
 * send alone or stops at once with motivado set, so onDestroy skips its error pass over records
 * still in status 2.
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

public class ReenvioVistorias extends Service {


    private static final String TAG = "ReenvioVistoriasTAG";

    @Inject public SharedPreferences sharedPreferences;

    /**
     * Set when a start stops the service without sending, so onDestroy skips the error notices and
     * flag reset; cleared again at the top of each start.
     */
    private boolean motivado=false;
    /** True while this service instance has a list send running. */
    private boolean enviando=false;
    /**
     * Batch handed to the send task; one instance, cleared and refilled on each start that carries
     * the extra.
     */
    private final ArrayList<Vistoria> listVistoria = new ArrayList<>();
    /**
     * Records in status 2; only its size is read, to decide whether the sending flags are stale.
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
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");

        motivado=false;
        if (intent != null){
            if (intent.hasExtra("tipoVistoria")){
                int tipoVistoria = intent.getIntExtra("tipoVistoria", 0);


                listVistoria.clear();
                List<Vistoria> listVistoriasParaEnviar = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriasParaReenvio(tipoVistoria);
                listVistoriaEnviando = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriasStatus(2);
                // When no record is in status 2, both sending flags are cleared here, so a list
                // flag left set with no such record does not block the check below.
                if (listVistoriaEnviando.size() == 0) {
                    resetStatus();
                }
                boolean network = new NetworkHelper(getApplicationContext()).isNetworkOnline();

                if (network && !VistoriaUtil.isEnviandoList(sharedPreferences) && listVistoriasParaEnviar.size() != 0) {
                    for (Vistoria vistoria : listVistoriasParaEnviar) {
                        // Records in any other status are skipped; if none match, the list stays
                        // empty and renviarListaVistoria stops the service.
                        if (vistoria.getStatus() == StatusVistoriaEnum.ERRO.getValue() || vistoria.getStatus() == StatusVistoriaEnum.PRONTA.getValue()) {
                            vistoria.setGrupos(GsonUtils.listToString(XMLHandler.getGrupos(vistoria, null)));
                            DAOFoto fotoDAO = DAOFoto.getInstace(getApplicationContext());
                            vistoria.setFotos(fotoDAO.getList(vistoria.getId()));
                            // A failure loading videos is only logged; the record is still added
                            // to the batch.
                            try {
                                DAOVideo daoVideo = DAOVideo.getInstace(getApplicationContext());
                                vistoria.setVideos(daoVideo.buscarVideosPorIdVistoria(vistoria.getId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            NotificacaoStatus.notificarStatus(getApplicationContext(), vistoria, "", StatusVistoriaEnum.PRONTA);
                            listVistoria.add(vistoria);
                        }
                    }
                    renviarListaVistoria();
                    return START_STICKY_COMPATIBILITY;
                } else if (!enviando) {
                    motivado=true;
                    stopSelf();
                }
            }else{
                motivado=true;
                stopSelf();
            }
            return super.onStartCommand(intent, flags, startId);
        }else{
            motivado=true;
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //Executado On Destroy ou por algum motivo quando não está mais enviando
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetarVistoriasEnviadas();
    }

    private void resetStatus(){
        VistoriaUtil.setEnviandoList(sharedPreferences, false);
        VistoriaUtil.setEnviandoVistoria(sharedPreferences, false);
    }

    /**
     * Unless motivado is set, each record still in status 2 gets an ERRO notice and both sending
     * flags are cleared; exceptions are only logged so destruction completes.
     */
    private void resetarVistoriasEnviadas() {
        try {
            if (!motivado){
                for (Vistoria vistoria : DAOVistoria.getInstace(getApplicationContext()).buscarVistoriasStatus(2)) {
                    NotificacaoStatus.notificarStatus(getApplicationContext(), vistoria, "Envio em segundo plano foi finalizado.", StatusVistoriaEnum.ERRO);
                }
                resetStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags are set before the task starts so later starts see a send in progress; the callback
     * clears them and stops the service whatever the result. An empty list stops with motivado
     * false, so onDestroy still runs its error pass.
     */
    private void renviarListaVistoria() {
        if (listVistoria.size() >= 1) {
            VistoriaUtil.setEnviandoList(sharedPreferences, true);
            enviando=true;
            EnviarVistoriaTask.enviarVistoriaList((ApplicationContext) getApplicationContext(), sharedPreferences, listVistoria, new ReenvioCallback() {
                @Override
                public void onResponse(boolean responseHeader, String message) {
                    Log.i(TAG, "onResponse: "+message+ " sucesso:"+responseHeader);
                    enviando=false;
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
