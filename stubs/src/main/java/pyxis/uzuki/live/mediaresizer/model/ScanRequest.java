// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer.model;

/** Whether the written file is handed to the media scanner afterwards. */
public enum ScanRequest {
    TRUE,
    FALSE
}
