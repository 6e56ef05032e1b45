/*
 * Callback with one method that reports a success flag and a message text.
 */
package br.com.welvanix.branovia.delivery.util;

public interface ReenvioCallback {
    void onResponse(boolean success, String message);
}
