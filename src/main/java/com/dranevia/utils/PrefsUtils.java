/*
 * Wraps Android SharedPreferences so that callers pass a context and a preferences file name on
 * every call. Each read opens the named file and returns the stored value or the supplied default.
 * Each write takes a fresh editor, applies one change and commits it synchronously. No state is
 * kept between calls, so any method can be used on its own.
 */
package com.dranevia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared preferences 工具类
 */
public class PrefsUtils {

    //获取shared preferences
    public static SharedPreferences getPrefs(Context context, String prefsName) {
        // MODE_PRIVATE makes the file readable and writable only by this app.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    //获取shared preferences编辑器
    public static SharedPreferences.Editor getEditor(Context context, String prefsName) {
        // Each call returns a new editor, and its changes are lost unless commit or apply is
        // called on that same editor.
        return getPrefs(context, prefsName).edit();
    }

    //清除shared preferences
    public static void clearPrefs(Context context, String prefsName) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.clear();
        // commit writes synchronously and blocks the calling thread until the write finishes,
        // unlike apply.
        editor.commit();
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException rather
     * than returning def; the other getters below behave the same way.
     */
    public static float getFloat2(Context context, String preName, String key, float def) {
        return getPrefs(context, preName).getFloat(key, def);
    }

    public static int getInt2(Context context, String preName, String key, int def) {
        return getPrefs(context, preName).getInt(key, def);
    }

    public static long getLong2(Context context, String preName, String key, long def) {
        return getPrefs(context, preName).getLong(key, def);
    }

    public static String getString2(Context context, String preName, String key, String def) {
        return getPrefs(context, preName).getString(key, def);
    }

    public static boolean getBoolean2(Context context, String preName, String key, boolean def) {
        return getPrefs(context, preName).getBoolean(key, def);
    }

    /**
     * Each put helper commits on its own, so writing several keys through these helpers costs one
     * disk write per key instead of one batch.
     */
    public static void putFloat(Context context, String preName, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String preName, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String preName, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(Context context, String preName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String preName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.putBoolean(key, value);
        editor.commit();
    }

    //移除key值
    public static void removeKey(Context context, String preName, String key) {
        // Removing a key that is not present changes nothing, but the commit still runs.
        SharedPreferences.Editor editor = getEditor(context, preName);
        editor.remove(key);
        editor.commit();
    }

}
