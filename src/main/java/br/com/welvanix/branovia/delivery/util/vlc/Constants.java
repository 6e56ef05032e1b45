/*
 * Holds one shared integer constant, BUFFER, set to 1000, for the vlc utilities.
 */
package br.com.welvanix.branovia.delivery.util.vlc;

public class Constants {
    public static final int BUFFER = 1000;
}
