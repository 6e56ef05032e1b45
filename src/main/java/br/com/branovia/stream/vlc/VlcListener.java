/*
 * Callbacks that VlcVideoLibrary fires for buffering, time, position, playback start and player
 * errors.
 */
package br.com.branovia.stream.vlc;

import org.videolan.libvlc.MediaPlayer;

public interface VlcListener {
    void onComplete();

    void onBuffering(MediaPlayer.Event event);

    void onPositionChanging(MediaPlayer.Event event);

    void onTimeChanging(MediaPlayer.Event event);

    void onError();

}
