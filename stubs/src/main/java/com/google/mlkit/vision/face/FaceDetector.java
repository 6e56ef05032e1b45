// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/** Finds faces in an image; obtained from {@link FaceDetection#getClient(FaceDetectorOptions)}. */
public interface FaceDetector extends Closeable {
    /** Starts detection on the image; the task completes with the faces found (possibly none). */
    @NonNull
    Task<List<Face>> process(@NonNull InputImage image);

    /** Releases the detector; later calls to {@link #process} fail. */
    @Override
    void close();
}
