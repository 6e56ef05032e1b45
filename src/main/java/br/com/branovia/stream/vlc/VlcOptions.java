/*
 * Supplies the argument list used to create the LibVLC instance, holding just the verbose logging
 * flag.
 */
package br.com.branovia.stream.vlc;

import java.util.ArrayList;

public class VlcOptions {

    public VlcOptions() {
    }

    public ArrayList<String> getDefaultOptions() {
        ArrayList<String> optionList = new ArrayList<>();
        optionList.add("-vvv");

        return optionList;
    }

}
