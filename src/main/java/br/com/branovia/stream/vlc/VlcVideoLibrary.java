/*
 * Plays a stream URL or a file through LibVLC onto a given Surface and forwards chosen player
 * events to a VlcListener. play or loadFile builds a Media, applies the stored options, creates a
 * new MediaPlayer attached to the surface and starts it; later calls reuse that player until it is
 * released. setOptions, setWidth and setHeight only affect the next player created, so they must
 * come before play or loadFile. One LibVLC instance, built once in the constructor, is shared by
 * every player this object makes.
 */
package br.com.branovia.stream.vlc;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcVideoLibrary implements MediaPlayer.EventListener {

    private final VlcListener vlcListener;
    private MediaPlayer player;
    private int width = 0;
    private int height = 0;

    /**
     * Per-media options added to each new Media in setMedia; setOptions replaces the whole list,
     * and a null list means no options are added.
     */
    private List<String> options = new ArrayList<>();
    private final LibVLC vlcInstance;
    private final Surface surface;
    private final SurfaceHolder surfaceHolder;

    public VlcVideoLibrary(Context context, VlcListener listener, Surface renderer) {
        this.vlcListener = listener;
        this.surface = renderer;
        // No holder is taken, so setVideoSurface always receives null for it.
        this.surfaceHolder = null;
        this.vlcInstance = new LibVLC(context, new VlcOptions().getDefaultOptions());

        options.add(":fullscreen");
        options.add(":no-sout-audio");
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    public MediaPlayer getPlayer() {
        return this.player;
    }


    public void play(String url) {
        // A new media is built only when no usable player exists; otherwise the url argument is
        // ignored and the current media is resumed if paused.
        if (this.player == null || this.player.isReleased()) {
            setMedia(new Media(this.vlcInstance, Uri.parse(url)), true);
        } else {
            if (!this.player.isPlaying()) {
                this.player.play();
            }
        }
    }

    /**
     * Toggles between play and pause on a live player and does nothing when there is none.
     */
    public void playFile() {
        if (this.player != null && !this.player.isReleased()) {
            if (!this.player.isPlaying()) {
                this.player.play();
            } else {
                this.player.pause();
            }
        }
    }

    public void loadFile(String file) {
        // Loads only when no live player exists, and starts playback at once because setMedia is
        // called with shouldPlay true.
        if (this.player == null || this.player.isReleased()) {
            setMedia(new Media(this.vlcInstance, file), true);
        }
    }


    public void setTime(long deltaTime) {
        if (this.player != null) {
            this.player.setTime(deltaTime);
        }
    }


    public void stop() {
        // Stop and release happen only while playing; a paused player stays alive, so a later play
        // call resumes it instead of opening the new url. After release, play and loadFile see
        // isReleased and build a fresh player.
        if (this.player != null && !this.player.isReleased() && this.player.isPlaying()) {
            this.player.stop();
            this.player.release();
        }
    }

    /**
     * Returns 0 when no player has been created yet.
     */
    /**
     * Stops and releases the player whether it plays or is paused, as when its surface goes away.
     */
    public void release() {
        if (this.player != null && !this.player.isReleased()) {
            this.player.stop();
            this.player.release();
        }
    }

    public long getLenght() {
        if (this.player != null) {
            return this.player.getLength();
        }

        return 0;
    }

    private void setMedia(Media media, boolean shouldPlay) {
        if (options != null) {
            for (String option : options) {
                media.addOption(option);
            }
        }

        boolean enableHardwareDecoder = true; //Hardware Decoder
        media.setHWDecoderEnabled(enableHardwareDecoder, false);

        this.player = new MediaPlayer(this.vlcInstance);
        this.player.setMedia(media);
        this.player.setEventListener(this);

        IVLCVout vout = this.player.getVLCVout();
        if (surface != null) {
            vout.setVideoSurface(surface, surfaceHolder);
        } else {
            throw new RuntimeException("You cant set a null render object");
        }

        // The window size is applied only when both width and height were set to non-zero values.
        if (width != 0 && height != 0) {
            vout.setWindowSize(width, height);
        }

        // Views are attached only after the surface and optional size are set on the vout.
        vout.attachViews();

        this.player.setVideoTrackEnabled(true);

        if (shouldPlay) {
            this.player.play();
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * Only the listed event types reach the listener; the Playing event is forwarded as
     * onComplete, so it fires when playback begins, not when media ends.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        Log.i("DASDMediaPlayer", "onEvent: " + event.type);
        switch (event.type) {


            case MediaPlayer.Event.Buffering:
                this.vlcListener.onBuffering(event);
                break;


            case MediaPlayer.Event.TimeChanged:
                this.vlcListener.onTimeChanging(event);
                break;
            case MediaPlayer.Event.PositionChanged:
                this.vlcListener.onPositionChanging(event);
                break;
            case MediaPlayer.Event.Playing:
                this.vlcListener.onComplete();
                break;

            case MediaPlayer.Event.EncounteredError:
                this.vlcListener.onError();
                break;
            default:
                break;

        }
    }
}
