// Stand-in for Umeng push's notification channels (vendor SDK, not served): creates and returns the default and
// the silent channel through NotificationManager.
package com.umeng.message.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class UPushNotificationChannel {
    public static NotificationChannel getDefaultMode(Context context) {
        return channel(context, "upush_default", "推送通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getSilenceMode(Context context) {
        return channel(context, "upush_silence", "静默通知", NotificationManager.IMPORTANCE_LOW);
    }

    private static NotificationChannel channel(Context context, String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (context != null) context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return channel;
    }
}
