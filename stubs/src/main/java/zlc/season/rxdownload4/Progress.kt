// Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here: only what this app calls.
package zlc.season.rxdownload4

/** Bytes downloaded so far out of totalSize (-1 while the server sends no length). */
class Progress(val downloadSize: Long, val totalSize: Long) {

    /** Percent done, 0 to 100; 0 while the total size is unknown. */
    fun percent(): Double = if (totalSize > 0) downloadSize * 100.0 / totalSize else 0.0
}
