// Stand-in for libVLC (org.videolan.libvlc), whose native libraries are Android-only and so not served here: only what this app calls.
package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface IVLCVout {
    void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder);

    void setWindowSize(int width, int height);

    void attachViews();
}
