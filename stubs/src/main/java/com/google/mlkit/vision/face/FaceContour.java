// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An outline of a face feature (e.g. the oval of the whole face) as points in image coordinates. */
public class FaceContour {
    public static final int FACE = 1;

    private final int faceContourType;
    private final List<PointF> points;

    public FaceContour(int faceContourType, @NonNull List<PointF> points) {
        this.faceContourType = faceContourType;
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    @NonNull
    public List<PointF> getPoints() {
        return points;
    }
}
