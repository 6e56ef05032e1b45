// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), which is not served here: only what this app calls.
package com.google.firebase.ml.vision.common;

/**
 * Rotation codes of an image, in quarter turns clockwise needed to make it upright.
 */
public class FirebaseVisionImageMetadata {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private FirebaseVisionImageMetadata() {
    }
}
