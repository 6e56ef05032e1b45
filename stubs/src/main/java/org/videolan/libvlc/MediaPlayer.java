// Stand-in for libVLC (org.videolan.libvlc), whose native libraries are Android-only and so not served here: only what this app calls.
package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Decodes nothing: play() reports on the main thread that the stream plays, fully buffered, as libVLC does once a stream opens;
 * setTime() reports the new time the same way, and a file's length is its duration as the device's media framework reads it.
 */
public class MediaPlayer {
    private EventListener listener;
    private boolean playing;
    private boolean released;
    private Media media;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return new IVLCVout() {
            @Override public void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder) {
            }

            @Override public void setWindowSize(int width, int height) {
            }

            @Override public void attachViews() {
            }
        };
    }

    public void setVideoTrackEnabled(boolean enabled) {
    }

    public void play() {
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onEvent(new Event(Event.Playing, 0f));
                listener.onEvent(new Event(Event.Buffering, 100f));
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReleased() {
        return released;
    }

    public long setTime(long time) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onEvent(new Event(Event.TimeChanged, 0f, time));
            }
        });
        return time;
    }

    /** 0 for a stream, or when the file's duration cannot be read. */
    public long getLength() {
        if (media == null || media.path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int EncounteredError = 266;
        public static final int TimeChanged = 267;
        public static final int PositionChanged = 268;

        public final int type;
        private final float buffering;
        private final long timeChanged;

        protected Event(int type, float buffering) {
            this(type, buffering, 0);
        }

        protected Event(int type, float buffering, long timeChanged) {
            this.type = type;
            this.buffering = buffering;
            this.timeChanged = timeChanged;
        }

        public float getBuffering() {
            return buffering;
        }

        public long getTimeChanged() {
            return timeChanged;
        }
    }
}
