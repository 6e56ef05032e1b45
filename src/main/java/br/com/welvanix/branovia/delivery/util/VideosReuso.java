/*
 * Holds one JsonArray in a static field that the whole process shares. It is null until setVideos
 * runs, and the static accessors need no instance from getInstance.
 */
package br.com.welvanix.branovia.delivery.util;

import com.google.gson.JsonArray;

public class VideosReuso
{
    private static final VideosReuso ourInstance = new VideosReuso();

    public static VideosReuso getInstance()
    {
        return ourInstance;
    }

    private VideosReuso()
    {
    }

    private static JsonArray videos;

    public static JsonArray getVideos()
    {
        return videos;
    }

    public static void setVideos(JsonArray videos)
    {
        VideosReuso.videos = videos;
    }
}
