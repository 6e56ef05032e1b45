/*
 * Converts and formats dates and durations as strings. It reorders day-first date text into
 * year-first order, and formats Date values with a caller-supplied pattern or a fixed ISO-style
 * pattern. It also renders millisecond durations as minutes and seconds.
 */
package br.com.welvanix.branovia.delivery.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataHelper {
    public static String PtBRToUsUS(String data) {
        // Uses fixed positions: "dd/MM/yyyy hh:mm" becomes "yyyy-MM-dd hh:mm". The characters at
        // positions 2, 5 and 10 are skipped without being checked. A 10-character input ends with
        // a trailing space, and input shorter than 10 characters throws.
        String dia = data.substring(0, 2);
        String mes = data.substring(3, 5);
        String ano = data.substring(6, 10);
        String hora = (data.length() > 10) ? data.substring(11) : "";
        return ano + "-" + mes + "-" + dia + " " + hora;
    }

    public static String formatDate(String mFormat, Date date) {
        // A new formatter is created on each call in the default locale, so no SimpleDateFormat
        // instance is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mFormat);
        return simpleDateFormat.format(date);
    }

    public static String dateToString(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            return dateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when formatting throws.
        return null;
    }

    /**
     * Formats the duration as total minutes and seconds, so durations of an hour or more keep
     * counting minutes past 59.
     */
    public static String timePlayerFormat(long milliSeconds) {
        try {
            String dateFormat = "mm:ss";
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(milliSeconds);
                // Example: 3,725,000 ms gives 62 minutes and 5 seconds, so the result is "62:05".
                return String.format("%02d:%02d", milliSeconds / 60000, (milliSeconds / 1000) % 60);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable t) {
        }
        return null;
    }
}
