// Stand-in for GlideBitmapPool, which is not served here: only what this app calls.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files into mutable bitmaps, so that they can go back to GlideBitmapPool. */
public final class GlideBitmapFactory {

    private GlideBitmapFactory() {
    }

    /** Returns null when the file is missing or cannot be decoded. */
    public static Bitmap decodeFile(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
