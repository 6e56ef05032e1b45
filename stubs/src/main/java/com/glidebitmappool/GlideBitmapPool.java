// Stand-in for GlideBitmapPool, which is not served here: only what this app calls.
package com.glidebitmappool;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A small pool of mutable bitmaps. putBitmap keeps a bitmap for reuse; getBitmap hands back a
 * pooled bitmap of the same size and config, cleared to transparent, or a new one. The pool holds
 * at most an eighth of the heap; past that the oldest entries are dropped (not recycled), and
 * bitmaps recycled by their owner meanwhile are skipped.
 */
public final class GlideBitmapPool {

    private static final long MAX_BYTES = Runtime.getRuntime().maxMemory() / 8;
    private static final ArrayDeque<Entry> POOL = new ArrayDeque<>();
    private static long currentBytes = 0;

    private static final class Entry {
        final Bitmap bitmap;
        final long bytes;

        Entry(Bitmap bitmap, long bytes) {
            this.bitmap = bitmap;
            this.bytes = bytes;
        }
    }

    private GlideBitmapPool() {
    }

    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        for (Entry entry : POOL) {
            if (entry.bitmap == bitmap) {
                return;
            }
        }
        long bytes = bitmap.getAllocationByteCount();
        if (bytes > MAX_BYTES) {
            return;
        }
        POOL.addLast(new Entry(bitmap, bytes));
        currentBytes += bytes;
        while (currentBytes > MAX_BYTES && !POOL.isEmpty()) {
            currentBytes -= POOL.removeFirst().bytes;
        }
    }

    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        Bitmap.Config wanted = config != null ? config : Bitmap.Config.ARGB_8888;
        synchronized (GlideBitmapPool.class) {
            Iterator<Entry> it = POOL.iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                Bitmap candidate = entry.bitmap;
                if (candidate.isRecycled()) {
                    it.remove();
                    currentBytes -= entry.bytes;
                } else if (candidate.getWidth() == width && candidate.getHeight() == height
                        && candidate.getConfig() == wanted) {
                    it.remove();
                    currentBytes -= entry.bytes;
                    candidate.eraseColor(0);
                    return candidate;
                }
            }
        }
        return Bitmap.createBitmap(width, height, wanted);
    }

    public static synchronized void clearMemory() {
        POOL.clear();
        currentBytes = 0;
    }
}
