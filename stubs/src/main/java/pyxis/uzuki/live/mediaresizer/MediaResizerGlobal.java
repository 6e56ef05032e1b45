// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer;

import android.content.Context;

/** Holds the application context, which the media scanner request needs. */
public final class MediaResizerGlobal {

    private static Context context;

    private MediaResizerGlobal() {
    }

    public static void initializeApplication(Context context) {
        MediaResizerGlobal.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
