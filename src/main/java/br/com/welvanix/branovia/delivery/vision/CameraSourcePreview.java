package br.com.welvanix.branovia.delivery.vision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the preview of a Mobile Vision {@link CameraSource} in a SurfaceView that fills this view.
 *
 * <p>{@link #start} may be called before the surface exists: the camera is then started as soon
 * as the surface is created. The camera source itself is stopped and released by its owner.
 */
public class CameraSourcePreview extends FrameLayout {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private View overlay;

    public CameraSourcePreview(@NonNull Context context) {
        this(context, null);
    }

    public CameraSourcePreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts the camera preview on this view's surface (now, or once the surface exists).
     *
     * @param overlay an optional view drawn over the preview; it is redrawn once the preview runs
     */
    public void start(@NonNull CameraSource cameraSource, @Nullable View overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    // CameraSource.start needs the CAMERA permission; without it, it throws to the caller.
    @SuppressLint("MissingPermission")
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                overlay.postInvalidate();
            }
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            surfaceAvailable = false;
        }
    }
}
