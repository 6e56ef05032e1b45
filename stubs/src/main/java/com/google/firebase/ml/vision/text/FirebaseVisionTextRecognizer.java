// Stand-in for Firebase ML Vision (com.google.firebase:firebase-ml-vision), which is not served here: only what this app calls.
// The real recognizer runs a native on-device text model that does not exist on this JVM, so this
// one cannot read text: every image completes successfully with no text blocks ("no text found"),
// delivered through the Task's success listeners like a real result.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {

    public FirebaseVisionTextRecognizer() {
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("image must not be null"));
        }
        return Tasks.forResult(new FirebaseVisionText(Collections.<FirebaseVisionText.TextBlock>emptyList()));
    }
}
