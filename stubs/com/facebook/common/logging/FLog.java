// Stand-in for Fresco's FLog (fbcore): logs through android.util.Log above a minimum level.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static final int ASSERT = Log.ASSERT;
    private static int minimumLevel = Log.WARN;

    public static void setMinimumLoggingLevel(int level) {
        minimumLevel = level;
    }

    public static void i(String tag, String msg) {
        if (minimumLevel <= Log.INFO) Log.i(tag, msg);
    }
}
