/*
 * The GL thread drives everything: onSurfaceCreated makes an external texture and a SurfaceTexture
 * on it, onSurfaceChanged opens the camera with that SurfaceTexture as its preview target, and
 * each camera frame triggers requestRender so onDrawFrame latches the frame, draws it letterboxed
 * and rotated, then tells the encoder a frame is ready. startCamera writes mPreviewWidth,
 * mPreviewHeight and mRotation, which onDrawFrame later reads. Opening and releasing the camera
 * are synchronized on the view, because onPause runs on the UI thread while the GL thread starts
 * the camera. setVideoEncoder is queued onto the GL thread so the encoder receives the context
 * that owns the texture.
 */
package br.com.welvanix.branovia.delivery.samsung.activity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import br.com.welvanix.branovia.delivery.samsung.encoder.MediaVideoEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the back camera's preview through a GL texture and, while a video encoder is set, hands
 * every frame of that texture to it. The camera is opened when the GL surface is ready and
 * released in onPause.
 */
public class CameraGLView extends GLSurfaceView {

    /**
     * Also used by TextureDrawer when a shader fails to compile.
     */
    private static final String TAG = "CameraGLView";

    /**
     * Holds all state touched on the GL thread; it must exist before the constructor calls
     * setRenderer.
     */
    private final CameraRenderer mRenderer = new CameraRenderer();
    /**
     * Volatile because setVideoSize can be called on the UI thread while startCamera reads these
     * on the GL thread; 1280x720 applies if setVideoSize is never called.
     */
    private volatile int mVideoWidth = 1280;
    private volatile int mVideoHeight = 720;
    /**
     * Null when no camera is open; it is read and written only inside the synchronized startCamera
     * and stopCamera.
     */
    private Camera mCamera;
    /**
     * The size the camera actually accepted, read back after setParameters; it stays 0 until a
     * camera has started, and onDrawFrame then only clears the screen.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Degrees to turn the preview; both inputs are multiples of 90, so the value is 0, 90, 180 or
     * 270.
     */
    private int mRotation;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextureDrawer's shaders need an OpenGL ES 2 context.
        setEGLContextClientVersion(2);
        setRenderer(mRenderer);
        // Frames are drawn only when onFrameAvailable asks, so drawing follows the camera's frame
        // rate.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The size the encoder records; the camera preview size closest to it is chosen. */
    public void setVideoSize(int width, int height) {
        // Takes effect only at the next camera start; an open camera keeps its preview size.
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /** Starts (non-null) or ends (null) feeding preview frames to the encoder. */
    public void setVideoEncoder(final MediaVideoEncoder encoder) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // With mTexId still 0 the surface has no texture yet, so the encoder is stored
                // without an EGL context.
                if (encoder != null && mRenderer.mTexId != 0) {
                    encoder.setEglContext(EGL14.eglGetCurrentContext(), mRenderer.mTexId);
                }
                mRenderer.mVideoEncoder = encoder;
            }
        });
    }

    @Override
    public void onPause() {
        // Releases the camera before the GL thread is paused, so the device is free while the view
        // is not drawing.
        stopCamera();
        super.onPause();
    }

    private synchronized void startCamera(SurfaceTexture texture) {
        // A second onSurfaceChanged, for example on a resize, keeps the open camera and its size.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera 0 is used when no back-facing camera is found.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            // Reloads info for the chosen id, since a loop with no match leaves the last camera's
            // data in it.
            Camera.getCameraInfo(cameraId, info);
            Camera camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            mCamera = camera;
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    // Distance is the sum of the width and height differences, and the first
                    // minimum wins ties: for 1280x720, 1920x1080 scores 640+360=1000 and 1280x960
                    // scores 0+240=240, so 1280x960 is chosen.
                    if (best == null || Math.abs(size.width - mVideoWidth) + Math.abs(size.height - mVideoHeight)
                            < Math.abs(best.width - mVideoWidth) + Math.abs(best.height - mVideoHeight)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
            }
            // Without continuous-video support the camera keeps its default focus mode.
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            params.setRecordingHint(true);
            camera.setParameters(params);
            // Reads the size back because the camera's accepted parameters are what the frames
            // will have.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
            // Turns the sensor image upright on screen; the recording keeps the sensor's
            // orientation.
            mRotation = (info.orientation - displayDegrees() + 360) % 360;
            // The texture buffer must match the preview size, or frames would be scaled into a
            // buffer of another size.
            texture.setDefaultBufferSize(mPreviewWidth, mPreviewHeight);
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            // mCamera is set right after open, so stopCamera also releases a camera that failed
            // halfway through setup and a later call can retry.
            Log.e(TAG, "startCamera:", e);
            stopCamera();
        }
    }

    private synchronized void stopCamera() {
        if (mCamera != null) {
            try {
                // A failed stopPreview is only logged so that release still runs.
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview:", e);
            }
            mCamera.release();
            // Clearing the field lets the next startCamera open the camera again.
            mCamera = null;
        }
    }

    /**
     * Used for mRotation: a sensor at 90 degrees with the display at 270 gives (90 - 270 + 360) %
     * 360 = 180.
     */
    private int displayDegrees() {
        Display display = getDisplay();
        // getDisplay is null while the view is detached; that case counts as no rotation.
        int rotation = display == null ? Surface.ROTATION_0 : display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private final class CameraRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

        /**
         * 0 until onSurfaceCreated has made a texture.
         */
        volatile int mTexId;
        volatile MediaVideoEncoder mVideoEncoder;
        private SurfaceTexture mSurfaceTexture;
        private TextureDrawer mDrawer;
        /**
         * mTexMatrix is the SurfaceTexture's own transform and goes to the encoder as is;
         * mScreenMatrix adds the display rotation for the screen only.
         */
        private final float[] mTexMatrix = new float[16];
        private final float[] mScreenMatrix = new float[16];
        private int mViewWidth;
        private int mViewHeight;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A new GL context: the old texture and camera are gone with the old one.
            stopCamera();
            if (mSurfaceTexture != null) {
                // The old SurfaceTexture is tied to the old texture, so it is released before a
                // new one is made.
                mSurfaceTexture.release();
            }
            mTexId = TextureDrawer.createOesTexture();
            mSurfaceTexture = new SurfaceTexture(mTexId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            mDrawer = new TextureDrawer();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            mViewWidth = width;
            mViewHeight = height;
            // Runs after onSurfaceCreated, so mSurfaceTexture already exists when the camera is
            // given it.
            startCamera(mSurfaceTexture);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // No camera has started yet, so only the black clear is shown.
            if (mSurfaceTexture == null || mPreviewWidth == 0) {
                return;
            }
            // Latches the newest camera frame into mTexId; this must run on the thread whose
            // context owns the texture.
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mTexMatrix);

            // Letterboxes the upright preview inside the view.
            boolean turned = mRotation == 90 || mRotation == 270;
            // A quarter turn swaps width and height: a 1280x720 preview turned 90 degrees in a
            // 1080x1800 view gives scale min(1.5, 1.40625) = 1.40625, so w = 1013, h = 1800 and
            // the viewport starts at x = 33.
            float previewW = turned ? mPreviewHeight : mPreviewWidth;
            float previewH = turned ? mPreviewWidth : mPreviewHeight;
            float scale = Math.min(mViewWidth / previewW, mViewHeight / previewH);
            int w = Math.round(previewW * scale);
            int h = Math.round(previewH * scale);
            GLES20.glViewport((mViewWidth - w) / 2, (mViewHeight - h) / 2, w, h);

            // Texture coordinates are turned about the centre before the camera's own transform.
            float[] rotate = new float[16];
            // Translating to the centre, rotating and translating back turns coordinates about
            // (0.5, 0.5) instead of the corner.
            Matrix.setIdentityM(rotate, 0);
            Matrix.translateM(rotate, 0, 0.5f, 0.5f, 0f);
            Matrix.rotateM(rotate, 0, mRotation, 0f, 0f, 1f);
            Matrix.translateM(rotate, 0, -0.5f, -0.5f, 0f);
            // mScreenMatrix = mTexMatrix × rotate, so each coordinate is rotated first and then
            // passed through the camera transform.
            Matrix.multiplyMM(mScreenMatrix, 0, mTexMatrix, 0, rotate, 0);
            mDrawer.draw(mTexId, mScreenMatrix);

            // A local copy keeps the null check and the call on the same encoder if
            // setVideoEncoder changes it meanwhile.
            MediaVideoEncoder encoder = mVideoEncoder;
            if (encoder != null) {
                encoder.frameAvailableSoon(mTexMatrix);
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // GLSurfaceView's requestRender may be called from any thread, so this only schedules
            // onDrawFrame.
            requestRender();
        }
    }

    /**
     * Draws an external (camera) texture over the whole viewport with a texture transform.
     * Must be created and used on a thread with a current GL ES 2 context.
     */
    public static class TextureDrawer {

        /**
         * Passes each vertex position through unchanged and moves its texture coordinate by
         * uTexMatrix.
         */
        private static final String VERTEX_SHADER =
                "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTexCoord;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = aPosition;\n"
                        + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                        + "}\n";
        /**
         * Camera textures can only be sampled through samplerExternalOES, which needs this
         * extension.
         */
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                        + "}\n";
        /**
         * A triangle strip over the whole viewport in the order bottom-left, bottom-right,
         * top-left, top-right; TEX_COORDS gives the matching texture corners in the same order.
         */
        private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

        /**
         * Direct buffers in native order, because GL reads vertex data from memory outside the
         * Java heap.
         */
        private final FloatBuffer mPositions = asBuffer(POSITIONS);
        private final FloatBuffer mTexCoords = asBuffer(TEX_COORDS);
        private int mProgram;
        private final int mPositionLoc;
        private final int mTexCoordLoc;
        private final int mTexMatrixLoc;

        /**
         * The shader locations are looked up once here and reused on every draw.
         */
        public TextureDrawer() {
            mProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(mProgram, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(mProgram, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(mProgram);
            mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
            mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
            mTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        }

        public void draw(int texId, float[] texMatrix) {
            GLES20.glUseProgram(mProgram);
            // The matrix is 4x4 in column-major order and is not transposed.
            GLES20.glUniformMatrix4fv(mTexMatrixLoc, 1, false, texMatrix, 0);
            GLES20.glEnableVertexAttribArray(mPositionLoc);
            GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 0, mPositions);
            GLES20.glEnableVertexAttribArray(mTexCoordLoc);
            GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // Unbinding the texture and program leaves no state behind for other GL code on this
            // thread.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
            GLES20.glUseProgram(0);
        }

        public void release() {
            // Repeated calls do nothing once mProgram is 0.
            if (mProgram != 0) {
                GLES20.glDeleteProgram(mProgram);
                mProgram = 0;
            }
        }

        static int createOesTexture() {
            int[] tex = new int[1];
            GLES20.glGenTextures(1, tex, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // External textures accept only clamp-to-edge wrapping, with linear filtering here for
            // scaling.
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            return tex[0];
        }

        private static int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            // A failed compile is only logged; the shader handle is returned anyway and attached
            // as is.
            if (status[0] == 0) {
                Log.e(TAG, "shader: " + GLES20.glGetShaderInfoLog(shader));
            }
            return shader;
        }

        private static FloatBuffer asBuffer(float[] values) {
            // Four bytes per float.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
