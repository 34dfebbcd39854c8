/*
 * Holds one process-wide Application, set by init and read by getApp and the no-argument
 * getAppVerName. init ignores null and otherwise stores the given app, and getApp throws until
 * init has succeeded.
 */
package com.alnora.v5live.v5utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class Utils {
    @SuppressLint({"StaticFieldLeak"})
    private static Application sApp;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Application getApp() {
        Application app = sApp;
        if (app != null) {
            return app;
        }
        // Reached when init was never called or only ever received null.
        throw new NullPointerException("reflect failed.");
    }

    public static void init(Application app) {
        if (app == null) {
            Log.e("Utils", "app is null.");
            return;
        }
        // A different app replaces the stored one, while an equal one leaves it unchanged.
        Application application = sApp;
        if (application == null) {
            sApp = app;
        } else if (application.equals(app)) {
        } else {
            sApp = app;
        }
    }

    public static String getAppVerName() {
        return getAppVerName(sApp);
    }

    public static String getAppVerName(Context context) {
        String versionName = "";
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return versionName;
        }
    }

    public static long getAppAvailableMemory() {
        // This is free space in the heap the JVM has allocated so far, not its maximum.
        return Runtime.getRuntime().freeMemory();
    }
}
