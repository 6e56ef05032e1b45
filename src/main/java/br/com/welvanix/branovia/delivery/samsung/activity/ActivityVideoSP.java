/*
 * Hosts a camera fragment that records a video for one inspection record, then lays a playback
 * fragment over it once a recording has an output path, and finally stores the file's thumbnail,
 * MD5 hash and GPS position on the video record. onCreate loads the Vistoria and the Video named
 * in the intent extras. From them it derives the delivery flag, the duration configurations and
 * the vehicle-type code, which the fragment reads through the getters. The Timer field is shared
 * by videoPreview, fecharTimer and onDestroy. reenviar swaps back to the camera, and finalizar
 * persists both records and closes the activity.
 */
package br.com.welvanix.branovia.delivery.samsung.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideoConfig;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.EmpresaHelper;
import br.com.welvanix.branovia.delivery.util.IOUtil;
import br.com.welvanix.branovia.delivery.util.MD5Helper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.VideoHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ActivityVideoSP extends BaseActivity {

    private static final int PERMISSION_RQ = 84;
    private static final int CAMERA_RQ = 6969;
    private static final int VIDEO_RQ = 620165;

    private FragmentManager fragmentManager;
    private CameraFragmentSP cameraFragment;
    private PlaybackVideoFragmentV2 playbackVideoFragmentV2;

    private String outputUrl = null;

    private Video mVideo;
    private Vistoria mVistoria;
    private boolean isDelivery = false;
    private List<ModalidadeVideoConfig> modalidadeVideoConfigList;

    int consultado;
    String descricaoFoto;
    @Inject
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the isDelivery line below, which reads sharedPreferences.
        ApplicationContext.getComponent().inject(this);

        setContentView(R.layout.activity_samsung_camera);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /* Cria o fragmento que mostra a camera */
        cameraFragment = new CameraFragmentSP();
        fragmentManager = getFragmentManager();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getLong yields 0 when the key is absent.
        Long idVistoria = bundle.getLong("codVistoria");
        descricaoFoto = getDescricaoFoto();
        // The null guard keeps getDescricaoFoto non-null, which the fragment's toLowerCase call
        // depends on.
        if (descricaoFoto == null) {
            descricaoFoto = "";
        }

        mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(idVistoria);
        // If codFotoAtual is missing, the lookup is made with id 0.
        mVideo = DAOVideo.getInstace(this).buscarVideoPorId(intent.getLongExtra("codFotoAtual", 0));
        // True only when the company check passes and the inspection's type equals the delivery
        // type's value.
        isDelivery = EmpresaHelper.validaEmpresaSP(sharedPreferences) && mVistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();
        // The fragment reads entries 0 and 1 of this list to set its minimum and maximum
        // durations.
        modalidadeVideoConfigList = DAOModalidade.getInstace(getApplicationContext()).buscarConfiguracoesVideo(mVideo.getCodCategoria());
        // Precedence is getTipoConsulta if non-null, otherwise the value of
        // getTipoVeiculoConsultado, otherwise NAOCONSULTADO's value. For example, a null
        // consultation type with a heavy vehicle type yields the heavy enum's value.
        consultado = mVistoria.getTipoConsulta() == null ?
                mVistoria.getTipoVeiculoConsultado() == null ?
                        TipoVeiculoConsultadoEnum.NAOCONSULTADO.getValue()
                        : mVistoria.getTipoVeiculoConsultado().getValue() : mVistoria.getTipoConsulta();

        // On recreation the FragmentManager restores the fragment it already had, so adding
        // another camera fragment here would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.container, cameraFragment)
                    .commit();

        }

    }

    Timer timer;

    /**
     * The timer is nulled after cancel because a cancelled java.util.Timer rejects new schedules,
     * so videoPreview must build a fresh one.
     */
    void fecharTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fecharTimer();
    }

    /**
     * Counts ticks of the videoPreview task and is reset before each schedule.
     */
    private int time = 0;

    /**
     * The path is kept for getOutputUri. The task runs at once and then every 950 ms. The first
     * run sets time to 1 and the second, about 950 ms later, sets it to 2, adds the playback
     * fragment and cancels the timer.
     */
    public void videoPreview(String videoOutputUrl) {
        this.outputUrl = videoOutputUrl;

        time = 0;
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                time++;
                // Runs on the Timer thread; the fragment and its transaction are handed to the UI
                // thread, and the transaction may come after the state was saved.
                if (time == 2) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check stops a second playback fragment from being stacked
                            // if the preview is requested again before reenviar clears the field.
                            if (playbackVideoFragmentV2 == null) {
                                playbackVideoFragmentV2 = new PlaybackVideoFragmentV2();
                                fragmentManager.beginTransaction().
                                        add(R.id.container, playbackVideoFragmentV2).
                                        commitAllowingStateLoss();
                            }
                        }
                    });

                    // This runs on the Timer thread itself, and cancelling from inside a running
                    // task is allowed; it stops any further ticks.
                    fecharTimer();
                }
            }
        }, 0, 950);
    }

    /**
     * After the camera fragment is put back, the playback field is cleared so the next
     * videoPreview creates a new playback fragment.
     */
    public void reenviar() {
        fragmentManager.beginTransaction()
                .replace(R.id.container, cameraFragment)
                .commit();

        fragmentManager.beginTransaction().remove(playbackVideoFragmentV2).commit();
        playbackVideoFragmentV2 = null;

    }

    public String getDescricaoFoto() {
        return descricaoFoto;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Videos will be saved in a cache directory instead of an external storage directory since permission was denied.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, without saving the video record.
        finish();
    }

    /**
     * Order matters here. The path is set first because the thumbnail, hash and file name are all
     * derived from it. The records are written only after the GPS step succeeds. When
     * setGPSPosition returns false, the method returns with the fields changed in memory but
     * nothing saved, and the activity stays open.
     */
    public void finalizar(String diretorioVideo) {
        mVideo.setCaminho(diretorioVideo);

        time = 0;

        try {
            File arquivo = new File(mVideo.getCaminho());
            Bitmap bt = ThumbnailUtils.createVideoThumbnail(arquivo.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);
            // createVideoThumbnail returns null when no frame can be extracted; the previous photo
            // is then left in place.
            if (bt != null) {
                mVideo.setFoto(IOUtil.readBitmapAndRecycle(bt));
            }

            String hash;

            // A failed file read is not fatal: the video is saved with a null hash.
            try {
                hash = MD5Helper.getHashMD5(IOUtil.readFile(mVideo.getCaminho()));
            } catch (IOException e) {
                hash = null;
                e.printStackTrace();
            }

            mVideo.setHash(hash);
            mVideo.setReenvio(true);
            mVideo.setEnviada(false);
            mVideo.setAplicavel(true);

            boolean hasGPS = VideoHelper.setGPSPosition(getApplicationContext(), mVideo);
            if (!hasGPS) {
                return;
            }
            mVideo.setNomeArquivo(arquivo.getName());
            DAOVideo.getInstace(this).edit(mVideo);

            // The package size is recomputed after the video is saved, so it includes the new
            // file.
            mVistoria.setTamanhoPacote(ProgressHelper.getVistoriaSize(this, mVistoria));
            DAOVistoria.getInstace(this).edit(mVistoria);
            finish();
        } catch (IOException e) {
            mVideo.setFoto(null);
            e.printStackTrace();
            Toast.makeText(this, "Erro ao gravar imagem editada: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    public Video getmVideo() {
        return mVideo;
    }

    /**
     * The int is boxed here; the fragment turns it into TipoVeiculoConsultadoEnum.
     */
    public Integer getConsultado() {
        return consultado;
    }

    /**
     * Returns null until videoPreview has been called.
     */
    public String getOutputUri() {
        return outputUrl;
    }

    public Vistoria getmVistoria() {
        return mVistoria;
    }

    public boolean isDelivery() {
        return this.isDelivery;
    }

    public List<ModalidadeVideoConfig> getModalidadeVideoConfigList() {
        return modalidadeVideoConfigList;
    }
}
