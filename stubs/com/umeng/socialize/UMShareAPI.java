// Stand-in for Umeng's UMShareAPI (vendor share SDK, not served). A platform counts as installed when its client
// app is on the device. A login starts that client for a result, as the SDK does; the client's answer comes back
// through onActivityResult, which the host activity hands on: RESULT_OK carries the user's fields as string extras,
// anything else is a cancel. deleteOauth forgets the platform's login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int REQUEST_CODE = 10103;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> logins = new EnumMap<>(SHARE_MEDIA.class);
    private SHARE_MEDIA pending;
    private UMAuthListener pendingListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    private static String client(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ: case QZONE: return "com.tencent.mobileqq";
            case SINA: return "com.sina.weibo";
            default: return "com.tencent.mm";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(client(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        pending = platform;
        pendingListener = listener;
        listener.onStart(platform);
        activity.startActivityForResult(new Intent(Intent.ACTION_MAIN).setPackage(client(platform)), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = pendingListener;
        if (requestCode != REQUEST_CODE || listener == null) return;
        pendingListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel(pending, 2);
            return;
        }
        Map<String, String> user = new HashMap<>();
        for (String key : data.getExtras().keySet()) user.put(key, String.valueOf(data.getExtras().get(key)));
        logins.put(pending, user);
        listener.onComplete(pending, 2, user);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        logins.remove(platform);
        listener.onComplete(platform, 1, new HashMap<>());
    }
}
