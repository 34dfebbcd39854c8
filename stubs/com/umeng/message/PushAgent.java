// Stand-in for Umeng push's PushAgent (vendor SDK, not served; no push server): register makes a device token
// (kept in the app's preferences), aliases are kept by type, and the handlers and callbacks set here are the ones
// the click and token paths use.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private String deviceToken = "";
    private String resourcePackageName;
    private boolean packageListenerEnable = true;
    private int displayNotificationNumber = 1;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private UPushThirdTokenCallback thirdTokenCallback;
    private UPushInAppMessageCallback inAppMessageCallback;
    private UPushConnectStateListener connectStateListener;
    public final Map<String, String> aliases = new HashMap<>();
    public long appStartTime;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        if (context != null && instance.context == null) instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.initialized || UMConfigure.appKey.isEmpty() || UMConfigure.messageSecret.isEmpty()) {
            callback.onFailure("-1", "appkey or message secret is empty");
            return;
        }
        SharedPreferences prefs = prefs();
        String token = prefs == null ? null : prefs.getString("device_token", null);
        if (token == null) {
            // The token is built on the device from a random UUID plus the current time in hex,
            // with no push server involved. After that it is reused from the preferences, whereas
            // the SDK receives its device token from Umeng's server.
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            if (prefs != null) prefs.edit().putString("device_token", token).apply();
        }
        deviceToken = token;
        // The callback runs on the calling thread before register returns, while the SDK answers
        // later, once its server has replied.
        callback.onSuccess(token);
        if (connectStateListener != null) connectStateListener.onConnectStateChanged(true);
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /** Hands a vendor channel's token to the third-token callback. */
    public void onThirdToken(String pushType, String token) {
        if (thirdTokenCallback != null) thirdTokenCallback.onToken(pushType, token);
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        // An alias only needs a device token to succeed here, and nothing is sent anywhere; the
        // SDK binds the alias on its server and reports that result.
        boolean ok = !deviceToken.isEmpty();
        if (ok) aliases.put(type, alias);
        callback.onMessage(ok, ok ? "alias set" : "not registered");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean ok = alias.equals(aliases.get(type));
        if (ok) aliases.remove(type);
        callback.onMessage(ok, ok ? "alias deleted" : "no such alias");
    }

    public void onAppStart() {
        appStartTime = System.currentTimeMillis();
    }

    public String getResourcePackageName() { return resourcePackageName; }
    public void setResourcePackageName(String name) { resourcePackageName = name; }
    public boolean getPackageListenerEnable() { return packageListenerEnable; }
    public void setPackageListenerEnable(boolean enable) { packageListenerEnable = enable; }
    public int getDisplayNotificationNumber() { return displayNotificationNumber; }
    public void setDisplayNotificationNumber(int number) { displayNotificationNumber = number; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
    public UPushThirdTokenCallback getThirdTokenCallback() { return thirdTokenCallback; }
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) { thirdTokenCallback = callback; }
    public UPushInAppMessageCallback getInAppMessageCallback() { return inAppMessageCallback; }
    public void setInAppMessageCallback(UPushInAppMessageCallback callback) { inAppMessageCallback = callback; }
    public UPushConnectStateListener getConnectStateListener() { return connectStateListener; }
    public void setConnectStateListener(UPushConnectStateListener listener) { connectStateListener = listener; }
}
