/*
 * prepare starts an AAC-LC mono 44.1 kHz, 64 kbit/s codec and reports onPrepared. startRecording
 * first lets the base class start its drain thread, then starts a capture thread that pushes
 * 2048-byte PCM chunks through encode and wakes the drain thread after each one. stopRecording
 * clears mIsCapturing, which ends the capture loop; signalEndOfInputStream then waits for that
 * thread before queueing the end of stream.
 */
package br.com.welvanix.branovia.delivery.samsung.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC mono track read from the microphone with AudioRecord. When the microphone cannot be opened
 * (no permission, busy), silence is encoded in real time instead, so the video track still gets
 * written.
 */
public class MediaAudioEncoder extends MediaEncoder {

    private static final String TAG = "MediaAudioEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Used for the codec, for AudioRecord and for pacing the capture loop.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /** 16-bit mono samples per chunk handed to the codec. */
    private static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Set once, so the null check allows one capture thread per encoder.
     */
    private Thread mAudioThread;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        if (mListener != null) {
            mListener.onPrepared(this);
        }
    }

    @Override
    void startRecording() {
        super.startRecording();
        // mIsCapturing is true here only if the base class found a codec and started its drain
        // thread.
        if (mIsCapturing && mAudioThread == null) {
            mAudioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    capture();
                }
            }, "AudioCapture");
            mAudioThread.start();
        }
    }

    private void capture() {
        // Bytes per chunk: 1024 samples of 2 bytes, so 2048 bytes, about 23.2 ms at 44.1 kHz.
        int chunk = SAMPLES_PER_FRAME * 2;
        AudioRecord record = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, chunk * 4));
            // An uninitialized recorder is released and left null, which selects the silence path
            // below.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                record = null;
            } else {
                record.startRecording();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "microphone not available, recording silence", e);
            if (record != null) {
                record.release();
                record = null;
            }
        }
        // A new direct buffer starts zeroed, and the silence path never writes to it, so it
        // encodes silence.
        ByteBuffer buffer = ByteBuffer.allocateDirect(chunk);
        long start = System.nanoTime();
        long samples = 0;
        try {
            while (mIsCapturing) {
                // Never runs ahead of real time: the silence, or a source that does not block.
                long ahead = start + samples * 1000000000L / SAMPLE_RATE - System.nanoTime();
                if (ahead > 0) {
                    Thread.sleep(ahead / 1000000L, (int) (ahead % 1000000L));
                }
                buffer.clear();
                // The silence path acts as if a full chunk was read.
                int read = record != null ? record.read(buffer, chunk) : chunk;
                if (read > 0) {
                    // Two bytes per 16-bit mono sample.
                    samples += read / 2;
                    // encode reads from the buffer's position, so it is rewound to the chunk's
                    // start.
                    buffer.position(0);
                    // The timestamp is the clock at encode time, not one derived from the sample
                    // count.
                    encode(buffer, read, getPTSUs());
                    frameAvailableSoon();
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loop ends and the recorder is still freed.
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.e(TAG, "capture:", e);
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }
    }

    @Override
    protected void signalEndOfInputStream() {
        // The capture loop ends with mIsCapturing; the end of stream goes after its last chunk.
        Thread thread = mAudioThread;
        if (thread != null) {
            // At most one second, so the capture loop's last chunk is queued before the end of
            // stream; after the timeout the end is queued anyway.
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        encode(null, 0, getPTSUs());
    }
}
