package com.dranevia.helper;

import com.google.gson.Gson;

/** One shared Gson for the app's JSON. */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
