/*
 * Builds update download URLs from the endpoint_updater_base resource and the build type.
 */
package br.com.welvanix.branovia.delivery.util.essential

import android.content.Context

import br.com.welvanix.branovia.delivery.BuildConfig
import br.com.welvanix.branovia.delivery.R

object UpdaterUtil {
    private const val publish_file_prefix: String = "publish.htm"
    private const val apk_file_prefix: String = "BranoViaSP_"

    fun getPublishUrl(context: Context): String {
        val urlBase = context.getString(R.string.endpoint_updater_base)
        // A blank base or a debug build yields an empty string instead of a URL.
        if (urlBase.isBlank())
            return ""
        if (BuildConfig.BUILD_TYPE == "debug")
            return ""
        // Release builds use the stable channel, e.g. base + "stable/publish.htm"; any other
        // non-debug build type uses the release/ folder.
        if (BuildConfig.BUILD_TYPE == "release")
            return urlBase + "stable/" + publish_file_prefix
        return urlBase + "release/" + publish_file_prefix
    }

    /**
     * Same channel rules as getPublishUrl; e.g. a release build gives base +
     * "stable/BranoViaSP_stable.apk".
     */
    fun getApkUrl(context: Context): String {
        val urlBase = context.getString(R.string.endpoint_updater_base)
        if (urlBase.isBlank())
            return ""
        if (BuildConfig.BUILD_TYPE == "debug")
            return ""
        if (BuildConfig.BUILD_TYPE == "release")
            return urlBase + "stable/" + apk_file_prefix + "stable.apk"
        return urlBase + "release/" + apk_file_prefix + "release.apk"
    }
}
