package br.com.welvanix.branovia.delivery.samsung.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.util.GetPath;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the tracks of its encoders into one MP4 file in the inspection's folder. The muxer starts
 * once every encoder has added its track and is stopped and released when the last encoder ends.
 */
public class MediaMuxerWrapper {

    private static final String TAG = "MediaMuxerWrapper";

    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private int mTrackCount;
    private int mStoppedCount;
    private boolean mIsStarted;
    private boolean mReleased;

    /**
     * The file is named after the inspection, the video category and the time, e.g.
     * video_42_7_20240131_154502.mp4.
     */
    public MediaMuxerWrapper(String ext, Video video, Vistoria vistoria) throws IOException {
        File dir = new File(GetPath.getVistoriaPath(vistoria));
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        mOutputPath = new File(dir, "video_" + vistoria.getId() + "_" + video.getCodCategoria() + "_" + stamp + ext).getAbsolutePath();
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.startRecording();
        }
    }

    /** Returns at once; the encoders drain and the file is closed by their threads. */
    public void stopRecording() {
        if (mEncoders.isEmpty()) {
            mMediaMuxer.release();
            return;
        }
        for (MediaEncoder encoder : new ArrayList<>(mEncoders)) {
            encoder.stopRecording();
        }
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        if (mTrackCount > 0 || mIsStarted) {
            throw new IllegalStateException("muxer already has tracks");
        }
        mEncoders.add(encoder);
    }

    /** Adds a track; the muxer starts when the last encoder has added its own. */
    synchronized int addTrack(MediaFormat format) {
        int track = mMediaMuxer.addTrack(format);
        mTrackCount++;
        if (mTrackCount == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        return track;
    }

    synchronized void waitStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!mIsStarted && !mReleased) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Samples that arrive before the muxer has started are dropped. */
    synchronized boolean writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!mIsStarted || mReleased) {
            return false;
        }
        mMediaMuxer.writeSampleData(track, data, info);
        return true;
    }

    /** Called once by each encoder when it is released. */
    synchronized void encoderStopped() {
        mStoppedCount++;
        if (mStoppedCount < mEncoders.size() || mReleased) {
            return;
        }
        mReleased = true;
        notifyAll();
        try {
            if (mIsStarted) {
                mMediaMuxer.stop();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "stop:", e);
        }
        mMediaMuxer.release();
        mIsStarted = false;
    }
}
