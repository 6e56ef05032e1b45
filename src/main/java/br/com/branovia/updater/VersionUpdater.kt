/*
 * Compares a published version with the installed one, downloads the APK and hands it to
 * APKInstall. Construction registers the install receiver, deletes any leftover update file and
 * starts an HtmlInspector on urlPublish, whose callback runs validate under the instance lock.
 * installApk saves the published version in SharedPreferences before installing. On a later
 * validate, that saved value is consumed to report whether the update took effect; with no saved
 * value, the versions are compared instead. download fetches urlApk through RxDownload4 with
 * retries, copies the result to the public path and reports progress through the callback.
 */
package br.com.branovia.updater

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import br.com.branovia.updater.callback.VersionUpdaterCallback
import br.com.branovia.updater.util.transformVersion
import br.com.branovia.utils.files.FileHelper
import br.com.branovia.utils.files.IOUtil
import br.com.branovia.utils.files.PathUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file

class VersionUpdater(private val activity: Activity,
                     private val sharedPreferences: SharedPreferences,
                     private val urlPublish: String,
                     private val urlApk: String, val callback: VersionUpdaterCallback) {


    private var disposable: Disposable? = null

    /**
     * Read once at construction; after an update the new process reads the new name, which
     * validate compares with the saved version.
     */
    private var versionStr = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    private val htmlInspector: HtmlInspector
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Counts consecutive failed download attempts; it is reset on success or after giving up.
     */
    var errors = 0

    init {
        APKInstall.register(activity)
        deleteFiles()
        // The page is read on its own thread, which may call back before the field is set.
        synchronized(this) { htmlInspector = HtmlInspector(urlPublish, ::onHtmlInspectorCallBack) }

    }


    /**
     * Takes the same lock as init, so validate cannot read htmlInspector before it has been
     * assigned.
     */
    private fun onHtmlInspectorCallBack() {
        synchronized(this) { validate() }
    }


    private fun deleteFiles() {

        try {
            FileHelper.deleteFile(activity.applicationContext, path)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun validate() {
        val versionSave = sharedVersion()
        // The saved marker is cleared before reporting, so the update result is reported only
        // once.
        versionSave?.apply {
            putSharedVersion(null)
            if (this == versionStr) {
                callback.onUpdateComplete()
            } else {
                callback.onUpdateError()
            }
            return
        }


        // With no version string from the inspector, nothing is compared and the app is treated as
        // current.
        if (htmlInspector.versionString == null) {
            callback.onComplete()
        } else {

            val versionToDownload = htmlInspector.versionString!!.transformVersion()
            val versionInstalled = versionStr.transformVersion()

            val major1: Long = versionToDownload[0]
            val minor1: Long = versionToDownload[1]
            val path1: Long = versionToDownload[2]
            var release1: Long = 0
            if (versionToDownload.size == 4) {
                release1 = versionToDownload[3]
            }


            val major2: Long = versionInstalled[0]
            val minor2: Long = versionInstalled[1]
            val path2: Long = versionInstalled[2]
            var release2: Long = 0
            if (versionInstalled.size == 4) {
                release2 = versionInstalled[3]
            }


            // The parts are compared from most to least significant; the first one that is larger
            // on the published side means an update is available. An equal or smaller result
            // anywhere leads to onComplete.
            if (major1 > major2) {//verifica major
                putSharedVersion(null)
                callback.onVerifyComplete()
            } else if (major1 == major2) {
                if (minor1 > minor2) {//verifica minor
                    putSharedVersion(null)
                    callback.onVerifyComplete()
                } else if (minor1 == minor2) {//verifica minor
                    if (path1 > path2) {//verifica path
                        putSharedVersion(null)
                        callback.onVerifyComplete()
                    } else if (path1 == path2) {//verifica path
                        if (versionToDownload.size == 4) {//veririca release
                            if (versionInstalled.size != 4) {//Se a versão baixada possuir 4 partes e a instalada não, a instalada é mais antiga, preciso atualizar.
                                putSharedVersion(null)
                                callback.onVerifyComplete()
                            } else if (release1 > release2) {//verifica release
                                putSharedVersion(null)
                                callback.onVerifyComplete()
                            } else {
                                callback.onComplete()
                            }
                        } else {
                            callback.onComplete()
                        }
                    } else {
                        callback.onComplete()
                    }
                } else {
                    callback.onComplete()
                }
            } else {
                callback.onComplete()
            }
        }
    }



    fun download() {

        deleteFiles()

        // Replaces the process-wide RxJava error handler, so errors Rx cannot deliver elsewhere
        // are printed rather than rethrown.
        RxJavaPlugins.setErrorHandler { e ->
            e.printStackTrace()
            Log.i("VersionUpdater", "download: ")
        }
        // Progress and results are delivered on the main thread, where the callbacks run.
        val flowable = urlApk.download().observeOn(AndroidSchedulers.mainThread())
        // On completion, the downloaded file is copied to the public path and the RxDownload copy
        // is deleted; onNext forwards the percent done.
        disposable = flowable.subscribeBy(
                onError = {
                    if (urlApk.file().exists()) {
                        urlApk.file().delete()
                    }
                    disposable?.dispose()
                    errors++
                    if (errors < 3) {
                        // With errors starting at 0, the first two failures retry (counts 1 and
                        // 2), and the third reports ERRO_DOWNLOAD and resets the count. Each retry
                        // runs deleteFiles again.
                        download()
                    } else {
                        it.printStackTrace()
                        errors = 0
                        callback.onDownloadError(ERRO_DOWNLOAD)
                    }
                },
                onComplete = {
                    FileHelper.savePublic(path, IOUtil.readFile(urlApk.file()))
                    urlApk.file().delete()
                    disposable?.dispose()
                    errors = 0
                    callback.onDownloadComplete()
                },
                onNext = {
                    callback.onDownloadProgress(it.percent())
                })

    }


    /**
     * shutdown stops new submissions but lets an install task that was already submitted run to
     * its end.
     */
    fun destroy() {
        disposable?.dispose()
        try {
            executor.shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Storing null, which SharedPreferences treats as removing the key, makes sharedVersion return
     * null afterwards.
     */
    private fun putSharedVersion(string: String?) {
        string?.apply {
            sharedPreferences.edit().putString(SHARED_NAME, this).apply()
        } ?: run {
            sharedPreferences.edit().putString(SHARED_NAME, null).apply()
        }
    }

    private fun sharedVersion(): String? {
        return sharedPreferences.getString(SHARED_NAME, null)
    }


    /**
     * The published version is saved before installing, so that once the app restarts as the new
     * version, validate can confirm the result. If versionString is null, the marker is cleared
     * instead.
     */
    fun installApk() {
        val file = File(PathUtil.getPublicPath() + FILE_NAME)
        if (!file.exists()) {
            callback.onDownloadError(ERRO_DOWNLOAD_FILE_DO_NOT_EXIST)
        } else {
            putSharedVersion(htmlInspector.versionString)
            executor.submit({ APKInstall.installapk(activity.applicationContext, file) })
        }
    }

    companion object {

        private const val SHARED_NAME = "VERSION_TO_UPDATE"
        private const val SHARED_PERMISSION = "PERMISSION_ACCEPT"
        private val FILE_NAME = "update.apk"
        private val TAG = "VersionUpdater"
        /**
         * Built once when the class loads; deleteFiles and the download's completion use it, and
         * installApk rebuilds the same string.
         */
        val path = PathUtil.getPublicPath() + FILE_NAME
        const val ERRO_DOWNLOAD = 0
        const val ERRO_DOWNLOAD_FILE_DO_NOT_EXIST = 1
    }
}
