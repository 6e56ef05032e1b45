package br.com.welvanix.branovia.delivery.util.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops whitespace, so a field (the chassis) never holds spaces, whether typed
 * or pasted.
 */
public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder semEspacos = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (semEspacos == null) {
                    semEspacos = new StringBuilder(source.subSequence(start, i));
                }
            } else if (semEspacos != null) {
                semEspacos.append(c);
            }
        }
        // null keeps the input unchanged.
        return semEspacos == null ? null : semEspacos.toString();
    }
}
