// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), which is not served here: only what this app calls.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

/**
 * Entry point to the detectors. Only the on-device text recognizer is offered; see
 * FirebaseVisionTextRecognizer for what it can do here.
 */
public class FirebaseVision {

    private static FirebaseVision instance;

    private final FirebaseVisionTextRecognizer onDeviceTextRecognizer = new FirebaseVisionTextRecognizer();

    private FirebaseVision() {
    }

    public static synchronized FirebaseVision getInstance() {
        if (instance == null) {
            instance = new FirebaseVision();
        }
        return instance;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return onDeviceTextRecognizer;
    }
}
