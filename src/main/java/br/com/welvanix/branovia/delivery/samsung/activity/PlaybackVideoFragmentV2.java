/*
 * Plays a recorded video on a TextureView through a VLC wrapper and lets the user seek, pause or
 * resume, confirm the video or ask for it to be sent again. onViewCreated reads the output URI
 * from the host ActivityVideoSP and registers a SurfaceTextureListener. The player is built only
 * once the texture becomes available: a Surface is wrapped, and the player is sized to the display
 * and loaded. Player callbacks drive the UI: onComplete sets the total length and the seek bar
 * maximum, and onTimeChanging moves the progress. The player and surface fields are shared by
 * these listeners and are released together when the texture is destroyed.
 */
package br.com.welvanix.branovia.delivery.samsung.activity;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import br.com.welvanix.branovia.delivery.databinding.FragmentVideoplaybackBinding;
import br.com.welvanix.branovia.delivery.util.DataHelper;
import br.com.branovia.stream.vlc.VlcListener;
import br.com.branovia.stream.vlc.VlcVideoLibrary;

import org.videolan.libvlc.MediaPlayer;

public class PlaybackVideoFragmentV2 extends Fragment {

    /**
     * Read from the host activity in onViewCreated. It is passed to loadFile and handed back to
     * the activity by finalizar.
     */
    private String mOutputUri;
    private Handler mCountdownHandler;
    /**
     * Total length reported by the player in onComplete, in the same units as the time-changed
     * events. It stays zero until then and serves as both the seek bar maximum and the reference
     * for detecting the end of the video.
     */
    private long timeLenght;
    private boolean toReplay;
    /**
     * Assigned only when the texture becomes available, so it is null before that. The click and
     * seek handlers check it for null.
     */
    private VlcVideoLibrary vlcVideoLibrary;
    private static final String TAG = "PlaybackVideoFragV2";
    /**
     * Wraps the TextureView's SurfaceTexture and is given to the player at construction. It is
     * released and set to null when the texture is destroyed.
     */
    private Surface surface;

    private FragmentVideoplaybackBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoplaybackBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.txtVersao.setText("v2");
        // The host must be an ActivityVideoSP. Any other activity makes this cast throw a
        // ClassCastException.
        mOutputUri = ((ActivityVideoSP) getActivity()).getOutputUri();

        binding.textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Only registers the texture listener. The player itself is created later, in
        // onSurfaceTextureAvailable.
        setPlayer();


        binding.layoutControllerPlayer.seekBarTime.setOnSeekBarChangeListener(onSeekBarChangeListener);

        binding.layoutControllerPlayer.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != vlcVideoLibrary) {

                    // The icon is chosen from the state before playFile is called. While playing
                    // it switches to the play icon, and otherwise to the pause icon.
                    if(vlcVideoLibrary.isPlaying()){
                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play ));
                    } else {
                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause ));
                    }

                    vlcVideoLibrary.playFile();
                }
            }
        });

        binding.layoutControllerPlayer.buttonConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizar();
            }
        });

        binding.layoutControllerPlayer.buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reEnviar();
            }
        });

    }

    /**
     * <h1>onSeekBarChangeListener</h1>
     * Responsavel pela alteração do tempo
     * do nosso vídeo no SeekBar
     * */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
            // Calling setProgress from onTimeChanging also fires this callback, with isUser false.
            // Without this check, every time update would seek the player to the position it just
            // reported. Progress values are in player time units because the bar's maximum is the
            // video length.
            if(vlcVideoLibrary != null && isUser) {
                vlcVideoLibrary.setTime(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };


    /**
     * <h1>setPlayer</h1>
     * Configuração do player
     */
    private void setPlayer(){
        binding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                surface = new Surface(surfaceTexture);
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // The player is sized to the full display metrics, not to the TextureView's
                    // own dimensions.
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    vlcVideoLibrary = new VlcVideoLibrary(getActivity(), new VlcListener() {

                        @Override
                        public void onComplete() {
                            timeLenght = vlcVideoLibrary.getLenght();
                            binding.layoutControllerPlayer.txtTimeTotal.setText(DataHelper.timePlayerFormat(timeLenght));
                            // After this the seek bar spans 0 to the length, so a bar position
                            // maps directly to a player time.
                            binding.layoutControllerPlayer.seekBarTime.setMax((int) timeLenght);
                        }

                        @Override
                        public void onBuffering(MediaPlayer.Event event) {
                            Log.i(TAG, "onBuffering: " + event.getBuffering());
                        }

                        @Override
                        public void onPositionChanging(MediaPlayer.Event event) {

                        }

                        @Override
                        public void onTimeChanging(MediaPlayer.Event event) {
                            try {
                                long time = event.getTimeChanged();
                                // Programmatic progress updates are ignored by the seek listener
                                // because isUser is false.
                                binding.layoutControllerPlayer.seekBarTime.setProgress((int) time);
                                binding.layoutControllerPlayer.txtTime.setText(DataHelper.timePlayerFormat(time));

                                // Próximo ao fim do vídeo, volta ao início
                                if (timeLenght - time >= 180 && timeLenght - time <= 400) {
                                    vlcVideoLibrary.playFile();
                                    vlcVideoLibrary.setTime(0L);
                                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play ));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, surface);
                    // Height and width are set before loadFile is called.
                    vlcVideoLibrary.setHeight(metrics.heightPixels);
                    vlcVideoLibrary.setWidth(metrics.widthPixels);
                    vlcVideoLibrary.loadFile(mOutputUri);
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause ));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The player is stopped and released with its surface; a new texture builds both
                // again in onSurfaceTextureAvailable.
                if (vlcVideoLibrary != null) {
                    vlcVideoLibrary.release();
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Landscape is requested again on every resume, so the orientation is reapplied each
            // time the fragment returns to the foreground.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * <h1>finalizar</h1>
     * Preparando o ambiente para finalizar o video
     */
    void finalizar() {
        ((ActivityVideoSP) getActivity()).finalizar(mOutputUri);
    }

    /**
     * <h1>reEnviar</h1>
     * Solicita à activity o reenvio do video.
     */
    void reEnviar() {
        ((ActivityVideoSP) getActivity()).reenviar();
    }


}
