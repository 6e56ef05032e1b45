// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served here: only what this app calls.
package com.google.mlkit.vision.face;

import androidx.annotation.NonNull;

/** The settings a {@link FaceDetector} is created with; built with {@link Builder}. */
public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private final int landmarkMode;
    private final int contourMode;
    private final int classificationMode;
    private final int performanceMode;
    private final boolean trackingEnabled;
    private final float minFaceSize;

    private FaceDetectorOptions(Builder b) {
        this.landmarkMode = b.landmarkMode;
        this.contourMode = b.contourMode;
        this.classificationMode = b.classificationMode;
        this.performanceMode = b.performanceMode;
        this.trackingEnabled = b.trackingEnabled;
        this.minFaceSize = b.minFaceSize;
    }

    public int getLandmarkMode() {
        return landmarkMode;
    }

    public int getContourMode() {
        return contourMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /** Smallest face to report, as a fraction of the image width. */
    public float getMinFaceSize() {
        return minFaceSize;
    }

    public static class Builder {
        private int landmarkMode = LANDMARK_MODE_NONE;
        private int contourMode = CONTOUR_MODE_NONE;
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private boolean trackingEnabled = false;
        private float minFaceSize = 0.1f;

        @NonNull
        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        @NonNull
        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        @NonNull
        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        @NonNull
        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        @NonNull
        public Builder enableTracking() {
            this.trackingEnabled = true;
            return this;
        }

        @NonNull
        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        @NonNull
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
