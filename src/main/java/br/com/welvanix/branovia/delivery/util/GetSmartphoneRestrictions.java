package br.com.welvanix.branovia.delivery.util;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * Device states under which the app refuses to work: a rooted device, developer options turned
 * on, and automatic time zone turned off.
 */
public class GetSmartphoneRestrictions {

    /** Usual places of the su binary on rooted devices. */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    /**
     * True when the system was signed with test keys or an su binary is present.
     */
    public static boolean CheckIsRoot() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean CheckDeveloperModeEnabled(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * True when the time zone is not taken from the network, i.e. the user may set it by hand.
     */
    public static boolean CheckFusoHorarioAutomaticoIsEnabledFalse(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 1) == 0;
    }
}
