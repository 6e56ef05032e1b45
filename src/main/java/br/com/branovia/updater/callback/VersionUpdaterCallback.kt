package br.com.branovia.updater.callback

/**
 * Steps of the update check, download and install run by VersionUpdater. The calls may come from
 * background threads (page inspection, download), so implementations post UI work themselves.
 */
interface VersionUpdaterCallback {

    /** No newer version to install (or the published version could not be read). */
    fun onComplete()

    /** The version saved before installing is now the installed one. */
    fun onUpdateComplete()

    /** The version saved before installing differs from the installed one. */
    fun onUpdateError()

    /** Download progress in percent, 0 to 100. */
    fun onDownloadProgress(progress: Double)

    /** The APK was downloaded and saved under VersionUpdater.path. */
    fun onDownloadComplete()

    /** The download failed; the code is VersionUpdater.ERRO_DOWNLOAD or ERRO_DOWNLOAD_FILE_DO_NOT_EXIST. */
    fun onDownloadError(code: Int)

    /** The published version is newer than the installed one, so a download is due. */
    fun onVerifyComplete()

    fun onError(message: String)
}
