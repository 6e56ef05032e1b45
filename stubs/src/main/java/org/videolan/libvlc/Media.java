// Stand-in for libVLC (org.videolan.libvlc), whose native libraries are Android-only and so not served here: only what this app calls.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    /** The file this media plays; null for a stream given by Uri. */
    final String path;

    public Media(LibVLC libVLC, Uri uri) {
        path = null;
    }

    public Media(LibVLC libVLC, String path) {
        this.path = path;
    }

    public void addOption(String option) {
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }
}
