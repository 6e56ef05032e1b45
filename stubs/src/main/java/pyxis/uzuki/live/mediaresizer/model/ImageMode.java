// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer.model;

/** How an image is processed: ResizeAndCompress scales it down, then encodes it again. */
public enum ImageMode {
    ResizeAndCompress
}
