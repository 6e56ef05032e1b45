/*
 * Selects a picture resolution through the legacy android.hardware.Camera API. The camera's
 * supported picture sizes are filtered to those from 1600x1024 up to 2540x1440 inclusive, and the
 * last supported size is used as a fallback when none fits. getResolutionPreferences prefers a
 * saved "resolucaoCamera" value and otherwise takes the last filtered entry. The chosen value is
 * returned split into width and height strings.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracoesCamera {

    public static int getWidthMax() {
        return 2540;
    }

    public static int getHeightMax() {
        return 1440;
    }

    public static int getWidth() {
        return 1600;
    }

    public static int getHeight() {
        return 1024;
    }

    public static ArrayList<String> getCameraResolutions(SharedPreferences sharedPreferences) {
        // Opens the default camera only to read its parameters, then releases it so other code can
        // open it.
        Camera myCamera = Camera.open();
        Camera.Parameters parameters = myCamera.getParameters();
        ArrayList<String> resolucoes = getResolutions(parameters, sharedPreferences);
        myCamera.release();
        return resolucoes;
    }

    public static String[] getResolutionPreferences(SharedPreferences sharedPreferences) {
        String configResolucaoCanera = sharedPreferences.getString("resolucaoCamera", null);
        if (configResolucaoCanera == null) {
            ArrayList<String> resolucoesComp = getCameraResolutions(sharedPreferences);
            // Example: a filtered list of ["1920x1080", "1600x1200"] yields "1600x1200". The pick
            // is the last entry in the order the camera reported, not necessarily the smallest.
            configResolucaoCanera = resolucoesComp.get(resolucoesComp.size() - 1);
        }
        // A value such as "1920x1080" becomes ["1920", "1080"].
        return configResolucaoCanera.split("x");
    }

    private static ArrayList<String> getResolutions(Camera.Parameters parameters, SharedPreferences sharedPreferences) {
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        ArrayList<String> resolucoes = getResolutionsBySize(supportedPictureSizes);
        if (resolucoes.isEmpty())
            resolucoes = getMinResolution(supportedPictureSizes);
        return resolucoes;
    }

    private static ArrayList<String> getResolutionsBySize(List<Camera.Size> supportedPictureSizes) {
        ArrayList<String> resolucoes = new ArrayList<>();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            // A size must pass all four bounds. For example, 1920x1080 passes, 2592x1944 exceeds
            // the maximum width, and 1280x720 falls below both minimums.
            if (supportedPictureSizes.get(i).width >= ConfiguracoesCamera.getWidth() && supportedPictureSizes.get(i).height >= ConfiguracoesCamera.getHeight() &&
                    supportedPictureSizes.get(i).width <= ConfiguracoesCamera.getWidthMax() && supportedPictureSizes.get(i).height <= ConfiguracoesCamera.getHeightMax()) {
                resolucoes.add(supportedPictureSizes.get(i).width + "x" + supportedPictureSizes.get(i).height);
            }
        }
        return resolucoes;
    }

    private static ArrayList<String> getMinResolution(List<Camera.Size> supportedPictureSizes) {
        ArrayList<String> resolucoes = new ArrayList<>();
        // Takes the last listed size whatever its dimensions are, and assumes the list is
        // non-empty.
        int ultimaResolucao = supportedPictureSizes.size() - 1;
        resolucoes.add(supportedPictureSizes.get(ultimaResolucao).width + "x" + supportedPictureSizes.get(ultimaResolucao).height);
        return resolucoes;
    }
}
