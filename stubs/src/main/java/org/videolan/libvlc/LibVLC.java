// Stand-in for libVLC (org.videolan.libvlc), whose native libraries are Android-only and so not served here: only what this app calls.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public LibVLC(Context context, List<String> options) {
    }
}
