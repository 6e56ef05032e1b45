package br.com.welvanix.branovia.delivery.samsung.encoder;

import android.media.MediaCodec;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One MediaCodec track of a recording. prepare creates and starts the codec, startRecording starts
 * a drain thread that moves the encoded samples into the muxer, stopRecording ends the input and
 * lets the thread drain up to the end of stream before the codec is released.
 */
public abstract class MediaEncoder implements Runnable {

    private static final String TAG = "MediaEncoder";
    protected static final long TIMEOUT_USEC = 10000;
    /** How long the drain thread sleeps when nobody signals new data. */
    private static final long DRAIN_WAIT_MS = 20;
    /** After the end of input, the longest wait for the end-of-stream sample. */
    private static final long EOS_WAIT_MS = 3000;
    /** Longest wait for the other tracks before samples are dropped. */
    private static final long MUXER_WAIT_MS = 1000;

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final Object mSync = new Object();
    protected final MediaMuxerWrapper mMuxer;
    protected final MediaEncoderListener mListener;
    protected volatile MediaCodec mMediaCodec;
    protected volatile boolean mIsCapturing;
    private volatile boolean mRequestStop;
    private int mRequestDrain;
    private boolean mIsEOS;
    private boolean mReleased;
    private int mTrackIndex = -1;
    private long mPrevOutputPTSUs;
    private Thread mThread;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    /** Creates, configures and starts the codec, then reports onPrepared. */
    abstract void prepare() throws IOException;

    /** Ends the codec's input so that it emits its end-of-stream sample. */
    protected abstract void signalEndOfInputStream();

    void startRecording() {
        synchronized (mSync) {
            if (mMediaCodec == null || mThread != null) {
                return;
            }
            mIsCapturing = true;
            mRequestStop = false;
            mThread = new Thread(this, getClass().getSimpleName());
            mThread.start();
        }
    }

    void stopRecording() {
        boolean running;
        synchronized (mSync) {
            mIsCapturing = false;
            running = mThread != null;
            if (running) {
                mRequestStop = true;
                mSync.notifyAll();
            }
        }
        if (!running) {
            // Never started: nothing to drain.
            release();
        }
    }

    /** Tells the drain thread that encoded data should be ready soon. */
    public void frameAvailableSoon() {
        synchronized (mSync) {
            if (!mIsCapturing || mRequestStop) {
                return;
            }
            mRequestDrain++;
            mSync.notifyAll();
        }
    }

    @Override
    public void run() {
        boolean endSignalled = false;
        long eosDeadline = 0;
        try {
            while (true) {
                synchronized (mSync) {
                    if (!mRequestStop && mRequestDrain == 0) {
                        mSync.wait(DRAIN_WAIT_MS);
                    }
                    mRequestDrain = 0;
                }
                if (mRequestStop && !endSignalled) {
                    signalEndOfInputStream();
                    endSignalled = true;
                    eosDeadline = System.currentTimeMillis() + EOS_WAIT_MS;
                }
                drain();
                if (endSignalled && (mIsEOS || System.currentTimeMillis() > eosDeadline)) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.e(TAG, "drain:", e);
        }
        release();
    }

    /** Moves every encoded sample that is ready into the muxer. */
    private void drain() {
        while (mMediaCodec != null) {
            int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mTrackIndex < 0) {
                    mTrackIndex = mMuxer.addTrack(mMediaCodec.getOutputFormat());
                    // The first samples carry the key frame, so give the other tracks a moment.
                    mMuxer.waitStarted(MUXER_WAIT_MS);
                }
            } else if (index >= 0) {
                ByteBuffer data = mMediaCodec.getOutputBuffer(index);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config is already in the track format.
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size > 0 && data != null && mTrackIndex >= 0) {
                    // The muxer wants increasing timestamps per track.
                    if (mBufferInfo.presentationTimeUs <= mPrevOutputPTSUs) {
                        mBufferInfo.presentationTimeUs = mPrevOutputPTSUs + 1;
                    }
                    data.position(mBufferInfo.offset);
                    data.limit(mBufferInfo.offset + mBufferInfo.size);
                    if (mMuxer.writeSampleData(mTrackIndex, data, mBufferInfo)) {
                        mPrevOutputPTSUs = mBufferInfo.presentationTimeUs;
                    }
                }
                mMediaCodec.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    mIsEOS = true;
                    return;
                }
            }
        }
    }

    /**
     * Queues raw input (audio) into the codec; a null buffer queues the end of stream.
     */
    protected void encode(ByteBuffer buffer, int length, long presentationTimeUs) {
        if (mMediaCodec == null) {
            return;
        }
        int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index < 0) {
            // No free input buffer: this chunk is dropped.
            return;
        }
        if (buffer == null || length <= 0) {
            mMediaCodec.queueInputBuffer(index, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        ByteBuffer input = mMediaCodec.getInputBuffer(index);
        input.clear();
        int size = Math.min(length, input.remaining());
        buffer.limit(buffer.position() + size);
        input.put(buffer);
        mMediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
    }

    protected final void release() {
        synchronized (mSync) {
            if (mReleased) {
                return;
            }
            mReleased = true;
        }
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (RuntimeException e) {
                Log.w(TAG, "stop codec:", e);
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
        onReleased();
        if (mListener != null) {
            mListener.onStopped(this);
        }
        mMuxer.encoderStopped();
    }

    /** Frees what the subclass holds besides the codec; runs once, after the codec is released. */
    protected void onReleased() {
    }

    protected static long getPTSUs() {
        return System.nanoTime() / 1000L;
    }
}
