// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer.model;

public enum MediaType {
    IMAGE
}
