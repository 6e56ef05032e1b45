/*
 * Reads the "darkMode" preference; an absent key counts as disabled.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

public class DarkUtil {

    public static boolean isAtivado(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("darkMode", false);
    }

}
