// Stand-in for RichUtilsKt (pyxis.uzuki.live.richutilskt), which is not served here: only what this app calls.
package pyxis.uzuki.live.richutilskt.utils

import android.os.Bundle

/** Puts a String into the bundle under key. */
fun Bundle.put(key: String, value: String) {
    putString(key, value)
}
