/*
 * Reads the app label, package name and package version from the package manager and offers them
 * to JS in two ways: as module constants, and as the map getAppInfo resolves. getAppInfo builds
 * that map anew on each call. If the version lookup fails, the name falls back to "" and the code
 * to 0 rather than failing.
 */
package com.dranevia.module;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

/** The app's name, package and version for JS (as constants and through getAppInfo). */
public class AppInfoModule extends ReactContextBaseJavaModule {
    public AppInfoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "AppInfoModule";
    }

    public Map<String, Object> getConstants() {
        Context context = getReactApplicationContext();
        Map<String, Object> constants = new HashMap<>();
        // loadLabel returns a CharSequence; String.valueOf turns it into plain text for the
        // bridge.
        constants.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        constants.put("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            constants.put("versionName", info.versionName);
            // The long version code is cast to int, so only its low 32 bits are kept.
            constants.put("versionCode", (int) info.getLongVersionCode());
        } catch (Exception e) {
            constants.put("versionName", "");
            constants.put("versionCode", 0);
        }
        return constants;
    }

    @ReactMethod
    public void getAppInfo(Promise promise) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> e : getConstants().entrySet()) {
            // Relies on the constants holding only Integer and String values: versionCode goes in
            // as an int, everything else as a string.
            if (e.getValue() instanceof Integer) map.putInt(e.getKey(), (Integer) e.getValue());
            else map.putString(e.getKey(), (String) e.getValue());
        }
        promise.resolve(map);
    }
}
