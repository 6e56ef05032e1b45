package br.com.welvanix.branovia.delivery.util;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON text of lists, as the inspection stores its checklist groups (read back with
 * new Gson().fromJson).
 */
public class GsonUtils {

    public static String listToString(List<?> list) {
        return new Gson().toJson(list);
    }
}
