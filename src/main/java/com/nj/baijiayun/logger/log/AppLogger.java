package com.nj.baijiayun.logger.log;

import android.content.Context;
import android.util.Log;

/**
 * The app's logger: one tag, a minimum level, and debug output that can be switched off.
 */
public final class AppLogger {
    private static String tag = "AppLogger";
    private static int level = Log.VERBOSE;
    private static boolean debug = true;

    private AppLogger() {
    }

    public static void init(Context context) {
        log("logger init, package " + context.getPackageName());
    }

    public static void setDebug(boolean debug) {
        AppLogger.debug = debug;
    }

    public static void setLogLevel(int level) {
        AppLogger.level = level;
    }

    public static void setTag(String tag) {
        AppLogger.tag = tag;
    }

    private static void print(int priority, String tag, String msg) {
        // Errors always pass; the other levels only with debug on and at or above the set level.
        if (priority >= Log.ERROR || (debug && priority >= level)) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        print(Log.DEBUG, AppLogger.tag + tag, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(Throwable t) {
        print(Log.ERROR, tag, Log.getStackTraceString(t));
    }
}
