// Stand-in for the Umeng common SDK's UMConfigure (vendor SDK, not served): keeps the app key, channel, message
// secret and log switch that preInit/init are given; PushAgent reads them when it registers.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean logEnabled;
    public static String appKey = "";
    public static String channel = "";
    public static String messageSecret = "";
    public static boolean initialized;

    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }

    public static void preInit(Context context, String key, String chan) {
        appKey = key;
        channel = chan;
    }

    public static void init(Context context, String key, String chan, int deviceType, String secret) {
        preInit(context, key, chan);
        messageSecret = secret;
        initialized = true;
    }
}
