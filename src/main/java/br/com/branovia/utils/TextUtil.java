/*
 * Fills a TextView or hides its container when the value is empty, and capitalizes words in
 * strings. Each hide helper catches any exception, such as one from a null view, and only prints
 * its stack trace.
 */
package br.com.branovia.utils;

import android.view.View;
import android.widget.TextView;

public class TextUtil {

    public static void esconderVazio(final String item, TextView textView, View layoutLinear, int visibility) {

        // For a null or empty item the layout gets the caller's visibility; for text only the
        // TextView is set, and the layout's visibility is left as it was.
        try {
            if (item == null || item.equals("") || item.isEmpty()) {
                layoutLinear.setVisibility(visibility);
            } else {
                textView.setText(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the first overload, this sets both views back to VISIBLE when text is present, so a
     * view hidden earlier shows again.
     */
    public static void esconderVazio(final String item, TextView textView, View layoutLinear, View view) {

        try {
            if (item == null || item.equals("") || item.isEmpty()) {
                layoutLinear.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                layoutLinear.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                textView.setText(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void esconderVazio(final Integer item, TextView textView, View layoutLinear) {

        try {
            // Zero counts as empty, so a value of 0 hides the layout instead of showing "0".
            if (item == null || item == 0) {
                layoutLinear.setVisibility(View.GONE);
            } else {
                layoutLinear.setVisibility(View.VISIBLE);
                textView.setText(Integer.toString(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String capitalizeWords(String string) {
        // Lower-cases everything, then capitalizes each space-separated word, e.g. "JOAO DA silva"
        // becomes "Joao Da Silva"; split drops trailing empty pieces, so trailing spaces are lost,
        // and a null string throws.
        String[] words = string.toLowerCase().split(" ");
        for (int i = 0; i < words.length; i++) {
            // empty pieces come from leading or repeated spaces
            if (!words[i].isEmpty()) {
                words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1);
            }
        }
        return String.join(" ", words);
    }

    public static String capitalizeFirstWord(String string) {
        // Only the first piece is capitalized and the rest stay lower case, e.g. "BOM DIA" becomes
        // "Bom dia"; a leading space makes the first piece empty, so nothing is capitalized.
        String[] words = string.toLowerCase().split(" ");
        for (int i = 0; i < words.length; i++) {
            if (i == 0 && !words[i].isEmpty()) {
                words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1);
            } else {
                words[i] = words[i].substring(0);
            }
        }
        return String.join(" ", words);
    }

}
