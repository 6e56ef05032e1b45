/*
 * Reports an active flag that is always true, with no input involved.
 */
package br.com.welvanix.branovia.delivery.util;

public class CheckOptions {

    public static Boolean isActive() {
        return true;
    }
}
