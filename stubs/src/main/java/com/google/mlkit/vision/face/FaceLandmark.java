// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/** A single point of a face (e.g. the base of the nose), in image coordinates. */
public class FaceLandmark {
    public static final int MOUTH_BOTTOM = 0;
    public static final int LEFT_CHEEK = 1;
    public static final int LEFT_EAR = 3;
    public static final int LEFT_EYE = 4;
    public static final int MOUTH_LEFT = 5;
    public static final int NOSE_BASE = 6;
    public static final int RIGHT_CHEEK = 7;
    public static final int RIGHT_EAR = 9;
    public static final int RIGHT_EYE = 10;
    public static final int MOUTH_RIGHT = 11;

    private final int landmarkType;
    private final PointF position;

    public FaceLandmark(int landmarkType, @NonNull PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    @NonNull
    public PointF getPosition() {
        return position;
    }
}
