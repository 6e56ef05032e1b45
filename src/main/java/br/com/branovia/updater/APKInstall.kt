/*
 * Installs an APK file through a PackageInstaller session and reacts to the result broadcast.
 * installapk streams the file into a full-install session and commits it with a broadcast aimed at
 * this app's own package that carries a per-process token. register must have been called first,
 * so that an InstallReceiver is listening for the "APKInstall" action. The receiver opens the
 * system confirmation screen when user action is pending, logs success, and on any other status
 * abandons the session and finishes the registered activity.
 */
package br.com.branovia.updater

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

internal object APKInstall {

    private const val TAG = "APKInstall"

    private const val EXTRA_TOKEN = "APKInstall.token"

    /**
     * Generated once per process, so a pending-user-action broadcast carrying a token from an
     * earlier process is ignored.
     */
    private val token = UUID.randomUUID().toString()

    /**
     * Holds the one receiver registered by the last register call, so the next call can unregister
     * it first.
     */
    private var installReceiver: BroadcastReceiver? = null


    /**
     * On Q and above this asks whether the app may request package installs; below Q it checks the
     * INSTALL_PACKAGES permission instead.
     */
    fun isInstallPackagesPermissionGranted(context: Context): Boolean {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            packageManager.canRequestPackageInstalls()
        } else {
            val checkSelfPermission = context.checkSelfPermission(Manifest.permission.INSTALL_PACKAGES)
            checkSelfPermission == PackageManager.PERMISSION_GRANTED
        }
    }


    fun installapk(context: Context, apk: File) {
        try {
            val broadcastIntent = Intent("APKInstall").setPackage(context.packageName).putExtra(EXTRA_TOKEN, token)
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
            // PendingIntent. It is mutable so the installer can add the status extras that
            // onReceive reads.
            val intentSender = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE).intentSender
            val packageManager = context.packageManager
            val packageInstaller = packageManager.packageInstaller
            val installParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On S and above, asks the platform to skip the confirmation step where it allows
                // that; otherwise a STATUS_PENDING_USER_ACTION broadcast follows.
                installParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
            }
            val sessionId = packageInstaller.createSession(installParams)
            val session = packageInstaller.openSession(sessionId)
            try {
                // The whole file goes in as a single entry sized by its length, and both streams
                // are closed by use before commit.
                session.openWrite(apk.name, 0, apk.length()).use { sessionStream ->
                    FileInputStream(apk).use { fileInputStream -> transfer(fileInputStream!!, sessionStream!!) }
                }
                session.commit(intentSender)
            } finally {
                session.close()
            }
        } catch (e: Exception) {
            // Any failure here is only printed; the caller gets no result and no broadcast is
            // sent.
            e.printStackTrace()
        }

    }

    @Throws(IOException::class)
    private fun transfer(input: InputStream, out: OutputStream) {
        // Copies in 8 KiB chunks until read returns -1; the stream is neither flushed nor closed
        // here, since the caller's use blocks do that.
        val buffer = ByteArray(1024 * 8)
        var size = 0
        do {
            size = input.read(buffer, 0, buffer.size)
            if (size < 0) {
                break
            }
            out.write(buffer, 0, size)
        } while (true)
    }


    fun register(activity: Activity) {

        val context = activity.applicationContext
        // runCatching absorbs the exception unregisterReceiver throws when the old receiver is no
        // longer registered.
        installReceiver?.let { runCatching { context.unregisterReceiver(it) } }
        val receiver = InstallReceiver(activity)
        installReceiver = receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Tiramisu an export flag is required; not exported means only this app can
            // deliver the broadcast.
            context.registerReceiver(receiver, IntentFilter("APKInstall"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter("APKInstall"))
        }
    }

    private class InstallReceiver(val activity: Activity) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing status defaults to STATUS_FAILURE_INVALID, which falls into the failure
            // branch.
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_INVALID)
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    if (intent.getStringExtra(EXTRA_TOKEN) != token) {
                        return
                    }
                    val confirmationIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    handleUserAction(context, confirmationIntent!!)
                }
                PackageInstaller.STATUS_SUCCESS -> Log.i(TAG, "STATUS_SUCCESS: ")
                else -> {
                    Log.e(TAG, "onReceive: status=" + status + " message=" + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
                    // The session id defaults to 0 when absent, and only positive ids are looked
                    // up and abandoned.
                    val bin = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, 0)
                    if (bin > 0) {
                        val packageManagerInfo = context.packageManager
                        val packageInstaller = packageManagerInfo.packageInstaller
                        val info = packageInstaller.getSessionInfo(bin)
                        if (info != null) {
                            packageInstaller.abandonSession(info.sessionId)
                        }
                    }

                    try {
                        activity.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        private fun handleUserAction(context: Context, intent: Intent) {
            // NEW_TASK is needed because the receiver runs with the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
