/*
 * Builds the libVLC option list; each call returns a new list holding only the verbose logging
 * flag, so callers may add options to it.
 */
package br.com.welvanix.branovia.delivery.util.vlc;

import java.util.ArrayList;

public class VlcOptions {

    public ArrayList<String> getDefaultOptions() {
        final ArrayList<String> options = new ArrayList<>();
        options.add("-vvv");
        return options;
    }

}
