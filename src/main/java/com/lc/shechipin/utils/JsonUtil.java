package com.lc.shechipin.utils;

import com.google.gson.Gson;

/**
 * Turns the server's JSON into the result beans, by field name.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
