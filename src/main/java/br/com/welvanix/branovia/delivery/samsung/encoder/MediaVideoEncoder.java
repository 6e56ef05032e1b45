/*
 * Encodes the camera preview as an H.264 track by drawing it into the codec's input surface.
 * prepare starts the codec and a render HandlerThread. setEglContext then posts EGL setup to that
 * thread, sharing the camera view's context. Each frameAvailableSoon copies the texture matrix and
 * posts at most one pending drawFrame, which draws and swaps into the surface. The EGL objects are
 * only touched from runnables on the render thread. The matrix and the pending flag are shared
 * with the camera thread under the mTexMatrix lock. onReleased queues the teardown behind any
 * pending draws.
 */
package br.com.welvanix.branovia.delivery.samsung.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import br.com.welvanix.branovia.delivery.samsung.activity.CameraGLView;

import java.io.IOException;

/**
 * H.264 track fed through the codec's input surface. The camera view hands over its GL context
 * and camera texture (setEglContext); each preview frame is then drawn again, on a render thread
 * with a shared context, into the codec's surface.
 */
public class MediaVideoEncoder extends MediaEncoder {

    private static final String TAG = "MediaVideoEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 25;
    /**
     * Bits per pixel per frame: 1280x720 gives (int) (0.25 * 25 * 1280 * 720) = 5,760,000 bit/s.
     */
    private static final float BPP = 0.25f;
    /**
     * Put in the config attributes so the chosen config can render into a codec input surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final int mWidth;
    private final int mHeight;
    /**
     * Created in prepare and released in onReleased, after the EGL surface built on it has been
     * destroyed.
     */
    private Surface mSurface;

    private HandlerThread mRenderThread;
    private Handler mRenderHandler;
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    private CameraGLView.TextureDrawer mDrawer;
    private int mTexId;
    /**
     * Written on the camera's GL thread and read on the render thread; both sides hold this
     * array's lock.
     */
    private final float[] mTexMatrix = new float[16];
    private boolean mDrawPending;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        // The codec takes its frames from a Surface instead of input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (BPP * FRAME_RATE * mWidth * mHeight));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // One key frame per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec needs the input surface to be created after configure and before start.
        mSurface = mMediaCodec.createInputSurface();
        mMediaCodec.start();
        mRenderThread = new HandlerThread(TAG);
        mRenderThread.start();
        mRenderHandler = new Handler(mRenderThread.getLooper());
        if (mListener != null) {
            mListener.onPrepared(this);
        }
    }

    /**
     * Called on the camera view's GL thread with its current context and the camera texture.
     */
    public void setEglContext(final EGLContext sharedContext, final int texId) {
        // A local copy, because onReleased sets the field to null from another thread.
        final Handler handler = mRenderHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mTexId = texId;
                initEgl(sharedContext);
            }
        });
    }

    /**
     * Called on the camera view's GL thread after each preview frame with the texture's transform.
     */
    public void frameAvailableSoon(float[] texMatrix) {
        final Handler handler = mRenderHandler;
        if (!mIsCapturing || handler == null) {
            return;
        }
        // While a draw is already queued, only the matrix is updated and that draw uses the newest
        // one. So preview frames that arrive faster than the render thread draws are dropped, not
        // queued.
        synchronized (mTexMatrix) {
            System.arraycopy(texMatrix, 0, mTexMatrix, 0, 16);
            if (mDrawPending) {
                return;
            }
            mDrawPending = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        });
        // The base class's frameAvailableSoon() is reached only when a new draw was posted.
        frameAvailableSoon();
    }

    private void initEgl(EGLContext sharedContext) {
        // Without the codec surface or a real shared context there is nothing to draw from or
        // into, so mDrawer stays null and drawFrame does nothing.
        if (mSurface == null || sharedContext == null || sharedContext == EGL14.EGL_NO_CONTEXT) {
            Log.w(TAG, "no surface or GL context to record from");
            return;
        }
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The version array receives the major version at index 0 and the minor at index 1.
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            Log.e(TAG, "eglInitialize failed");
            mEglDisplay = EGL14.EGL_NO_DISPLAY;
            return;
        }
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            Log.e(TAG, "no recordable EGL config");
            releaseEgl();
            return;
        }
        // Sharing the camera view's context makes the camera texture id valid in this context.
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], sharedContext,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, configs[0], mSurface, new int[]{EGL14.EGL_NONE}, 0);
        // On any failure the partly built display, context and surface are torn down by
        // releaseEgl.
        if (mEglContext == null || mEglContext == EGL14.EGL_NO_CONTEXT || mEglSurface == null || mEglSurface == EGL14.EGL_NO_SURFACE
                || !EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            Log.e(TAG, "EGL surface for the encoder failed");
            releaseEgl();
            return;
        }
        mDrawer = new CameraGLView.TextureDrawer();
    }

    private void drawFrame() {
        // The matrix is copied under the lock and drawn outside it, so the camera thread does not
        // wait for GL work.
        float[] matrix = new float[16];
        synchronized (mTexMatrix) {
            System.arraycopy(mTexMatrix, 0, matrix, 0, 16);
            mDrawPending = false;
        }
        // A null drawer means initEgl has not run yet or failed.
        if (mDrawer == null || !mIsCapturing) {
            return;
        }
        EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        GLES20.glViewport(0, 0, mWidth, mHeight);
        mDrawer.draw(mTexId, matrix);
        // Stamps the frame that the next swap submits with the current monotonic time.
        EGLExt.eglPresentationTimeANDROID(mEglDisplay, mEglSurface, System.nanoTime());
        EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
    }

    private void releaseEgl() {
        if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context and surface are unbound before they are destroyed.
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mEglSurface != null && mEglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            }
            if (mEglContext != null && mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            }
            EGL14.eglTerminate(mEglDisplay);
        }
        // Resetting to the NO_ values makes a second call do nothing.
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglSurface = EGL14.EGL_NO_SURFACE;
        mDrawer = null;
    }

    @Override
    protected void signalEndOfInputStream() {
        if (mMediaCodec != null) {
            mMediaCodec.signalEndOfInputStream();
        }
    }

    @Override
    protected void onReleased() {
        // The teardown runs on the render thread, where the EGL objects are current. It is queued
        // after any posted draws and ends by quitting the thread. The fields are set to null at
        // once, so later setEglContext and frameAvailableSoon calls return early.
        final HandlerThread thread = mRenderThread;
        if (thread != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDrawer != null) {
                        mDrawer.release();
                    }
                    releaseEgl();
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    thread.quit();
                }
            });
            mRenderThread = null;
            mRenderHandler = null;
        } else if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
