/*
 * Reads and writes single values in a private SharedPreferences file chosen by name, opening the
 * file on every call; the writes use apply, so they return before the data reaches disk.
 */
package com.nj.baijiayun.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in a named SharedPreferences file.
 */
public final class SpUtils {
    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        sp(context, name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        return sp(context, name).getBoolean(key, def);
    }

    public static void putString(Context context, String name, String key, String value) {
        sp(context, name).edit().putString(key, value).apply();
    }
}
