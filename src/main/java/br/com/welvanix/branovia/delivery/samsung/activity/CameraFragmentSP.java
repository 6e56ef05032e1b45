/*
 * Shows the camera preview and records an mp4 through a muxer fed by a video encoder and, for some
 * descriptions, an audio encoder. The minimum and maximum durations come from the host activity's
 * configuration. A non-null mMuxer marks a recording in progress, so the record button toggles
 * between startRecording and stopRecording. A one-second Timer counts the remaining time down on
 * screen and stops the recording after the maximum. Stopping passes the output path to the
 * activity's videoPreview, or finishes the activity. onCreateView must read the activity's getters
 * before onViewCreated picks the limits from them.
 */
package br.com.welvanix.branovia.delivery.samsung.activity;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.ModalidadeVideoConfig;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.samsung.encoder.MediaAudioEncoder;
import br.com.welvanix.branovia.delivery.samsung.encoder.MediaEncoder;
import br.com.welvanix.branovia.delivery.samsung.encoder.MediaMuxerWrapper;
import br.com.welvanix.branovia.delivery.samsung.encoder.MediaVideoEncoder;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;

import com.polyak.iconswitch.IconSwitch;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraFragmentSP extends Fragment {

    private static final boolean DEBUG = false;
    private static final String TAG = "CameraFragment";
    CamcorderProfile profile;
    private CameraGLView mCameraView;
    private ImageButton mRecordButton;
    private IconSwitch mTipoVeiculo1;
    private MediaMuxerWrapper mMuxer;

    private TipoVeiculoConsultadoEnum mTipoVeiculoEnum;
    private List<ModalidadeVideoConfig> modalidadeVideoConfigList;
    /**
     * The camera view feeds frames only while it holds a video encoder, so the encoder is attached
     * when prepared and detached when stopped; audio encoders are ignored.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder(null);
        }
    };
    private boolean isRecording;
    private TextView txtTime;
    private TextView txtAviso;
    /**
     * tempo counts the remaining seconds down from the maximum, while tempoCresc counts elapsed
     * ticks up from zero; stopRecording uses the latter for its 3-tick guard and minimum check.
     */
    int tempo;
    int tempoCresc;
    int tempoRaiz;
    /**
     * Both stay 0 until onViewCreated reads the configuration.
     */
    int tempoMinimo = 0;
    int tempoMaximo = 0;
    Handler handler;
    Timer timer;
    private boolean mIsVeiculoPesado = false;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.cameraView:
                    break;
                case R.id.record_button:
                    // A stop requested by the button passes gravar=true, so it is ignored during
                    // the first three ticks.
                    if (mMuxer == null)
                        startRecording();
                    else
                        stopRecording(true, false);
                    break;
            }
        }
    };

    private final boolean isDelivery;

    /**
     * isDelivery is fixed to false for every instance.
     */
    public CameraFragmentSP() {
        isDelivery = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_samsung_camera, container, false);

        // If getting the 480p profile throws, the low-quality profile is used instead; the preview
        // and the video encoder both take their frame size from it.
        try {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } catch (Exception e) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }

        mCameraView = (CameraGLView) rootView.findViewById(R.id.cameraView);
        mTipoVeiculo1 = rootView.findViewById(R.id.switch_tipo_veiculo);
        txtAviso = rootView.findViewById(R.id.txtAviso);

        mCameraView.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        handler = new Handler(Looper.getMainLooper());

        mCameraView.setOnClickListener(mOnClickListener);
        mRecordButton = (ImageButton) rootView.findViewById(R.id.record_button);

        txtTime = rootView.findViewById(R.id.txtTime);

        mRecordButton.setOnClickListener(mOnClickListener);

        mTipoVeiculoEnum = TipoVeiculoConsultadoEnum.valueOf(((ActivityVideoSP) getActivity()).getConsultado());
        modalidadeVideoConfigList = ((ActivityVideoSP) getActivity()).getModalidadeVideoConfigList();
        // The vehicle-type switch is always hidden, so the type comes only from the activity.
        mTipoVeiculo1.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PESADO takes both limits from entry 1 and LEVE both from entry 0. OUTROS and any other
        // type take the minimum from entry 0 and the maximum from entry 1. Every branch except
        // LEVE needs at least two entries in the list.
        if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.PESADO) {
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(1).getDuracaoMinInt();
            mIsVeiculoPesado = true;
        } else if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.LEVE) {
            tempoMaximo = modalidadeVideoConfigList.get(0).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        } else if (mTipoVeiculoEnum == TipoVeiculoConsultadoEnum.OUTROS) {
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        } else {
            tempoMaximo = modalidadeVideoConfigList.get(1).getDuracaoMaxInt();
            tempoMinimo = modalidadeVideoConfigList.get(0).getDuracaoMinInt();
            mIsVeiculoPesado = false;
        }
        txtAviso.setText("O vídeo pode ser finalizado após " + tempoMinimo + " segundos.");
        // For a 90-second maximum the clock starts at 01:30.
        tempoRaiz = tempoMaximo;
        setTextTime(tempoRaiz);

    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // gravar=false bypasses the 3-tick guard. With no recording in progress, the else branch
        // of stopRecording finishes the activity.
        stopRecording(false, true);
        mCameraView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fecharTimer();
    }

    /**
     * Any IOException comes from building or starting the muxer and encoders, before the timer
     * exists, so the catch block has no timer to cancel.
     */
    private void startRecording() {
        try {
            tempo = tempoMaximo;
            tempoCresc = 0;

            mRecordButton.setColorFilter(Color.RED);
            mMuxer = new MediaMuxerWrapper(".mp4", ((ActivityVideoSP) getActivity()).getmVideo(), ((ActivityVideoSP) getActivity()).getmVistoria());

            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, profile.videoFrameWidth, profile.videoFrameHeight);

            // Audio is recorded only when the description contains "motor" in any letter case.
            if ((((ActivityVideoSP) getActivity()).getDescricaoFoto().toLowerCase().contains("motor"))) {
                new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            }

            // prepare must come before startRecording.
            mMuxer.prepare();
            mMuxer.startRecording();

            // Conta o tempo restante a cada segundo e encerra a gravação ao passar do máximo
            timer = new Timer();
            // The first tick fires at once. After n ticks tempo is max-n and tempoCresc is n. With
            // a 30-second maximum the clock shows 29 down to 0, and the stop runs on tick 32,
            // about 31 seconds in, with gravar=false so the guard does not block it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempo--;
                            tempoCresc++;
                            // Values below zero are not shown, so the clock stays at 00:00 until
                            // the stop.
                            if (tempo >= 0) {
                                setTextTime(tempo);
                            }


                            if (tempo == -2) {
                                stopRecording(false, true);
                            }
                        }
                    });
                }
            }, 0, 1000);

            setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_stop));
            isRecording = true;
        } catch (final IOException e) {
            // The partly built muxer is stopped and dropped so the next press starts over;
            // isRecording stays false.
            if (mMuxer != null) {
                mMuxer.stopRecording();
                mMuxer = null;
            }
            mRecordButton.setColorFilter(Color.TRANSPARENT);
            setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_capture));
            Log.e(TAG, "startCapture:", e);
        }
    }

    /**
     * The ripple takes the light color with its alpha scaled by 0.3. The drawable is mutated
     * before tinting so the tint does not spread to other users of the same resource.
     */
    protected void setImageRes(ImageView targetView, Drawable drawable) {

        final int colorLight = ContextCompat.getColor(getActivity(), R.color.mcam_color_light);


        if (targetView.getBackground() instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) targetView.getBackground();
            rippleDrawable.setColor(ColorStateList.valueOf(BitmapHelper.Companion.adjustAlpha(colorLight, 0.3f)));
        }

        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, colorLight);
        targetView.setImageDrawable(wrappedDrawable);
    }

    void fecharTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void stopRecording(boolean gravar, boolean tentativaGravacao) {
        // A user stop before three ticks is ignored. For example, pressing stop at tempoCresc 2
        // leaves the recording running.
        if (gravar && tempoCresc < 3) {
            return;
        }

        // Encerrada pelo usuário antes do tempo mínimo
        boolean sairAtividade = (gravar && tempoCresc > 2 && tempoCresc < tempoMinimo);

        fecharTimer();
        setImageRes(mRecordButton, getActivity().getResources().getDrawable(R.drawable.mcam_action_capture));
        mRecordButton.setColorFilter(Color.TRANSPARENT);
        // The output path is read before mMuxer is cleared, and the timer was already cancelled
        // above so no late tick can call stop again.
        if (mMuxer != null) {
            mMuxer.stopRecording();
            setTextTime(tempoMaximo);
            ((ActivityVideoSP) getActivity()).videoPreview(mMuxer.getOutputPath());

            mMuxer = null;

            isRecording = false;
            if (sairAtividade) {
                getActivity().finish();
            }


        } else {
            ((ActivityVideoSP) getActivity()).finish();
        }
    }


    /**
     * For example, 75 gives 01:15. Java's % keeps the sign, so -5 gives sec -5 and the text is
     * left unchanged.
     */
    void setTextTime(int tempoFinal) {

        int min = tempoFinal / 60;
        int sec = tempoFinal % 60;

        String time = String.format("%02d:%02d", min, sec);
        if (sec >= 0) {
            txtTime.setText(time);
        }
    }
}
