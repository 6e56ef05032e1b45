/*
 * Callback contract for libVLC playback: completion and error signals, plus buffering, position
 * and time updates that carry the raw MediaPlayer.Event.
 */
package br.com.welvanix.branovia.delivery.util.vlc;

import org.videolan.libvlc.MediaPlayer;

public interface VlcListener {
    void onComplete();

    void onError();

    void onBuffering(MediaPlayer.Event event);

    void onPositionChanging(MediaPlayer.Event event);

    void onTimeChanging(MediaPlayer.Event event);

}
