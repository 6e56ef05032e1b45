// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One detected face: its bounding box in image coordinates, its tracking id (null when tracking
 * is off), its head rotation in degrees, and the landmarks and contours that were computed.
 */
public class Face {
    private final Rect boundingBox;
    @Nullable private final Integer trackingId;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final SparseArray<FaceLandmark> landmarks = new SparseArray<>();
    private final SparseArray<FaceContour> contours = new SparseArray<>();

    public Face(@NonNull Rect boundingBox, @Nullable Integer trackingId,
                float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
    }

    /** Adds a landmark; a later one of the same type replaces the earlier. */
    public void addLandmark(@NonNull FaceLandmark landmark) {
        landmarks.put(landmark.getLandmarkType(), landmark);
    }

    /** Adds a contour; a later one of the same type replaces the earlier. */
    public void addContour(@NonNull FaceContour contour) {
        contours.put(contour.getFaceContourType(), contour);
    }

    @NonNull
    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Nullable
    public Integer getTrackingId() {
        return trackingId;
    }

    /** Rotation around the horizontal axis (looking up or down), in degrees. */
    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    /** Rotation around the vertical axis (turning left or right), in degrees. */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    /** Rotation in the image plane, in degrees. */
    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    /** The landmark of the given {@link FaceLandmark} type, or null when it was not detected. */
    @Nullable
    public FaceLandmark getLandmark(int landmarkType) {
        return landmarks.get(landmarkType);
    }

    /** The contour of the given {@link FaceContour} type, or null when it was not detected. */
    @Nullable
    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }
}
