/*
 * Returns 85 for any width and height; both arguments are ignored.
 */
package br.com.welvanix.branovia.delivery.util;

public class CompressaoUtil {

    public static int get(int width, int height) {
        return 85;
    }

}
