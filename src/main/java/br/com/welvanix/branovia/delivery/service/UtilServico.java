package br.com.welvanix.branovia.delivery.service;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Service checks.
 */
public class UtilServico {

    /**
     * True when the given service of this app is running. getRunningServices still lists the
     * caller's own services on current Android versions.
     */
    public static boolean isServiceOn(Class<?> servico, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (servico.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
