/*
 * Plays one video from a location supplied by the hosting PlayerVideoActivity into a TextureView
 * through VlcVideoLibrary, with a seek bar, a play button and a close button. The player is not
 * built when the view is created: setPlayer only registers a texture listener, and the player is
 * created once a SurfaceTexture exists and released when it is destroyed. The player's callbacks
 * fill in the total time and seek bar maximum on completion, and update the position on each time
 * change. The seek bar and button handlers act only when the player field is non-null, because
 * they can fire before a surface exists.
 */
package br.com.welvanix.branovia.delivery.activity.videoPreview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.databinding.FragmentVideoplaybackBinding;
import br.com.welvanix.branovia.delivery.util.DataHelper;
import br.com.branovia.stream.vlc.VlcListener;
import br.com.branovia.stream.vlc.VlcVideoLibrary;

import org.videolan.libvlc.MediaPlayer;

public class PlayerVideoFragment extends Fragment {

    FragmentVideoplaybackBinding binding;
    private static final String TAG = "PlaybackVideoFragV2";


    private String mOutputUri;
    private long timeLenght;
    private boolean toReplay;

    private VlcVideoLibrary vlcVideoLibrary;
    private Surface surface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentVideoplaybackBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.txtVersao.setText("v2");

        try {
            // If the host activity is not a PlayerVideoActivity, the exception is printed and
            // mOutputUri stays null.
            mOutputUri = ((PlayerVideoActivity) getActivity()).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // This only registers the listener; vlcVideoLibrary stays null until
        // onSurfaceTextureAvailable runs.
        setPlayer();

        binding.layoutControllerPlayer.seekBarTime.setOnSeekBarChangeListener(onSeekBarChangeListener);

        binding.layoutControllerPlayer.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vlcVideoLibrary != null) {
                    if (!vlcVideoLibrary.isPlaying()) {
                        // The icon is picked from the state before playFile is called, so the
                        // pause icon appears when playback was stopped.
                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause));
                    } else {
                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                    }
                    vlcVideoLibrary.playFile();
                }
            }
        });

        binding.btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Confirm and retry are hidden, so this screen only previews; the version label set above
        // is hidden as well.
        binding.layoutControllerPlayer.buttonConfirmar.setVisibility(View.GONE);
        binding.layoutControllerPlayer.buttonRetry.setVisibility(View.GONE);
        binding.txtVersao.setVisibility(View.GONE);
        binding.btnFechar.setVisibility(View.VISIBLE);

    }

    private void setPlayer() {
        binding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
                // Kept in a field so that onSurfaceTextureDestroyed can release it.
                surface = new Surface(surfaceTexture);
                try {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    // The full display size in pixels is handed to the player below as its height
                    // and width.
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                    vlcVideoLibrary = new VlcVideoLibrary(getActivity(), new VlcListener() {
                        @Override
                        public void onComplete() {

                            // The length is stored in timeLenght, and the end-of-video check in
                            // onTimeChanging depends on it; until this runs it is 0.
                            timeLenght = vlcVideoLibrary.getLenght();
                            binding.layoutControllerPlayer.txtTimeTotal.setText(DataHelper.timePlayerFormat(timeLenght));
                            binding.layoutControllerPlayer.seekBarTime.setMax((int) timeLenght);
                        }

                        @Override
                        public void onBuffering(MediaPlayer.Event event) {
                            Log.i(TAG, "onBuffering: " + event.getBuffering());
                        }

                        @Override
                        public void onPositionChanging(MediaPlayer.Event event) {

                        }

                        // The position is shown in the same units as the seek bar maximum, so the
                        // bar and the label stay aligned.
                        @Override
                        public void onTimeChanging(MediaPlayer.Event event) {
                            try {
                                long timeNow = event.getTimeChanged();

                                // This programmatic setProgress arrives with fromUser false, so
                                // the seek listener does not seek back into the player.
                                binding.layoutControllerPlayer.seekBarTime.setProgress((int) timeNow);
                                binding.layoutControllerPlayer.txtTime.setText(DataHelper.timePlayerFormat(timeNow));
                                // This fires when 180 to 400 time units remain before the end; for
                                // example, a length of 60000 and a position of 59700 leave 300, so
                                // playFile is called, the time returns to 0 and the play icon is
                                // shown.
                                if (timeLenght - timeNow >= 180L && timeLenght - timeNow <= 400L) {
                                    vlcVideoLibrary.playFile();
                                    vlcVideoLibrary.setTime(0L);
                                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, surface);

                    vlcVideoLibrary.setHeight(displaymetrics.heightPixels);
                    vlcVideoLibrary.setWidth(displaymetrics.widthPixels);
                    vlcVideoLibrary.loadFile(mOutputUri);

                    // The pause icon follows the click handler's convention, where the pause icon
                    // stands for running playback.
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The player is stopped and released with its surface; a new texture builds both
                // again in onSurfaceTextureAvailable.
                if (vlcVideoLibrary != null) {
                    vlcVideoLibrary.release();
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        });
    }

    private Handler mCountdownHandler;

    /**
     * Seeks only on user drags (the boolean is fromUser); the value is a player time because
     * setMax uses the player length.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            if (vlcVideoLibrary != null) {
                if (b) {
                    vlcVideoLibrary.setTime(i);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


        /**
         * Landscape is requested on every resume, so it is applied again after the fragment
         * returns to the screen.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        }


    }
