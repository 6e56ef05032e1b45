package br.com.welvanix.branovia.delivery.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows short messages in a Snackbar at the bottom of the given view (usually the screen's
 * CoordinatorLayout).
 */
public class SnackBarHelper {

    private final View view;

    private SnackBarHelper(View view) {
        this.view = view;
    }

    public static SnackBarHelper getInstance(View view) {
        return new SnackBarHelper(view);
    }

    /**
     * @param resId    text of the message
     * @param duration a Snackbar duration: LENGTH_SHORT (-1), LENGTH_LONG (0), LENGTH_INDEFINITE
     *                 (-2) or a time in milliseconds
     */
    public void show(int resId, int duration) {
        Snackbar.make(view, resId, duration).show();
    }
}
