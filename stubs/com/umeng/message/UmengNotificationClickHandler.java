// Stand-in for Umeng push's notification click handler (vendor SDK, not served): handleMessage sends a clicked
// message to the action its after_open names, and the default actions start the app, a URL or an activity.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage message) {
        switch (message.after_open) {
            case UMessage.NOTIFICATION_GO_URL: openUrl(context, message); break;
            case UMessage.NOTIFICATION_GO_ACTIVITY: openActivity(context, message); break;
            case UMessage.NOTIFICATION_GO_CUSTOM: dealWithCustomAction(context, message); break;
            default: launchApp(context, message);
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) start(context, intent);
    }

    public void openUrl(Context context, UMessage message) {
        if (!message.url.isEmpty()) start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)));
    }

    public void openActivity(Context context, UMessage message) {
        if (!message.activity.isEmpty()) start(context, new Intent().setClassName(context, message.activity));
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }

    public void dismissNotification(Context context, UMessage message) {
    }

    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
