package br.com.welvanix.branovia.delivery.util;

import com.google.gson.JsonArray;

/**
 * Static holder for the JSON array of reusable photos that the vehicle query returned, kept until
 * the photo screen has used it and cleared it (the photo counterpart of VideosReuso).
 */
public class FotosReuso
{
    private FotosReuso()
    {
    }

    private static JsonArray fotos;

    public static JsonArray getFotos()
    {
        return fotos;
    }

    public static void setFotos(JsonArray fotos)
    {
        FotosReuso.fotos = fotos;
    }
}
