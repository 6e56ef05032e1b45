// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

/**
 * Entry point that creates {@link FaceDetector} clients.
 *
 * <p>The real library runs a face model shipped with Google Play services or bundled as native
 * code. Neither exists on this JVM, so the detector returned here finds no faces: every
 * {@code process} call yields an already completed Task holding an empty list, the same result the
 * real detector gives for an image without faces. Callers therefore follow their "no face" path.
 * A closed detector yields a failed Task, as the real one does.
 */
public final class FaceDetection {

    private FaceDetection() {
    }

    @NonNull
    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    @NonNull
    public static FaceDetector getClient(@NonNull FaceDetectorOptions options) {
        return new NoModelFaceDetector();
    }

    /** A detector without a face model: reports no faces. */
    private static final class NoModelFaceDetector implements FaceDetector {
        private volatile boolean closed;

        @NonNull
        @Override
        public Task<List<Face>> process(@NonNull InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            List<Face> none = Collections.emptyList();
            return Tasks.forResult(none);
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
