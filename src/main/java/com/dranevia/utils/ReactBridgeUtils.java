/*
 * Converts between React Native bridge maps and arrays, Android Bundles and plain Java
 * collections, and sends events to JavaScript through the current React context held by
 * ReactInstanceHolder. It also controls the app lifecycle. reloadApp rebuilds the network
 * providers and the React context inside the running process, while restartApp launches the app's
 * entry activity and kills the process. Analytics set-up is gated on a stored preference.
 */
package com.dranevia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.dranevia.MainApplication;
import com.dranevia.ReactInstanceHolder;
import com.dranevia.helper.sp.SpPreferences;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.nj.baijiayun.basic.provider.InitContextProvider;
import com.alnora.analytics.android.sdk.AnalyticsManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NotImplementedError;

public class ReactBridgeUtils {

    /**
     * Builds key=value pairs joined by '&' with no URL encoding. Each pair is prefixed with '&',
     * and the leading one is dropped at the end, so {a: 1.0, b: "x"} gives "a=1&b=x". Whole
     * doubles print as longs, so 1.0 appears as 1.
     */
    public static String toQueryString(ReadableMap map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = map.getEntryIterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            if (value instanceof Double && isWholeNumber(((Double) value))) {
                sb.append(((Double) value).longValue());
            } else {
                sb.append(entry.getValue());
            }
        }
        // An empty map leaves the builder empty, and substring(1) would then throw, so this
        // returns early.
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(1);
    }

    /**
     * True when the fractional part is below 1e-10: 3.0 gives true and 3.5 gives false. For
     * negative values floor rounds down, so -2.0 is whole, while -2.5 leaves 0.5 and is not.
     */
    public static boolean isWholeNumber(double v) {
        return v - Math.floor(v) < 0.0000000001;
    }


    public static void initAnalyticsIfAllowed() {
        // The analytics manager is initialised only when the stored preference allows it;
        // otherwise nothing happens.
        if (SpPreferences.isYawwAnalyticsEnabled()) {
            AnalyticsManager.getInstance().init(MainApplication.getApplication(), "com.example.learningapp",
                    false, false);

        }
    }

    /**
     * Recursively copies String, Integer, Boolean, Double, nested List and nested Map elements
     * into a native array. Elements of any other type, such as Long, are skipped, so every later
     * element moves down one index.
     */
    public static WritableArray toWritableArray(List<Object> list) {
        WritableNativeArray writableNativeArray = new WritableNativeArray();
        for (Object o : list) {
            if (o instanceof String) {
                writableNativeArray.pushString(((String) o));
            } else if (o instanceof Integer) {
                writableNativeArray.pushInt((Integer) o);
            } else if (o instanceof Boolean) {
                writableNativeArray.pushBoolean((Boolean) o);
            } else if (o instanceof Double) {
                writableNativeArray.pushDouble((Double) o);
            } else if (o instanceof List) {
                writableNativeArray.pushArray(toWritableArray(((List<Object>) o)));
            } else if (o instanceof Map) {
                writableNativeArray.pushMap(toWritableMap(((Map<String, Object>) o)));
            }

        }
        return writableNativeArray;
    }

    /**
     * Works like toWritableArray but for maps, with the same supported types and recursive
     * conversion of nested values. An unsupported value is dropped together with its key, and a
     * null map returns null.
     */
    public static WritableMap toWritableMap(Map<String, Object> map) {
        if (map == null) return null;
        WritableMap paramMap = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object v = entry.getValue();
            String key = entry.getKey();
            if (v instanceof String) {
                paramMap.putString(key, ((String) v));
            } else if (v instanceof Integer) {
                paramMap.putInt(key, (Integer) v);
            } else if (v instanceof Boolean) {
                paramMap.putBoolean(key, (Boolean) v);
            } else if (v instanceof Double) {
                paramMap.putDouble(key, (Double) v);
            } else if (v instanceof List) {
                paramMap.putArray(key, toWritableArray(((List<Object>) v)));

            } else if (v instanceof Map) {
                paramMap.putMap(key, toWritableMap(((Map<String, Object>) v)));

            }
        }
        return paramMap;
    }

    /**
     * Unlike the writable converters, any value other than String, Integer, Boolean or Double
     * (including nested maps, arrays and null) throws NotImplementedError instead of being
     * skipped. A null map yields an empty Bundle.
     */
    public static Bundle toBundle(ReadableMap map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            Iterator<Map.Entry<String, Object>> iterator = map.getEntryIterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Object v = entry.getValue();
                String key = entry.getKey();
                if (v instanceof String) {
                    bundle.putString(key, ((String) v));
                } else if (v instanceof Integer) {
                    bundle.putInt(key, (Integer) v);
                } else if (v instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) v);
                } else if (v instanceof Double) {
                    bundle.putDouble(key, (Double) v);
                } else {
                    throw new NotImplementedError("not implement complex params");

                }

            }
        }
        return bundle;
    }

    /**
     * Returns def on any parse failure, such as null, "12a", or a number beyond the Long range.
     */
    public static Long parseLongOrDefault(String s, long def) {
        try {
            return (Long.parseLong(s));
        } catch (Exception e) {
            return def;
        }
    }

    public static void sendComponentChange(Object data) {
        ReactBridgeUtils.sendEvent("componentChange", data);
    }

    public static void sendEvent(String eventName, Object value) {
        // When no current React context exists, the event is dropped rather than queued.
        ReactContext reactContext = ReactInstanceHolder.getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, value);
    }


    /**
     * Applies new hosts without a process restart: the network providers are rebuilt (their base
     * URL is read again) and React Native loads its context anew.
     */
    public static void reloadApp() {
        // Both providers are replaced before the context rebuild, so requests made by the freshly
        // loaded JavaScript go through the new providers.
        com.nj.baijiayun.lib_http.retrofit.RetrofitManager.getInstance()
                .setDefaultProvider(new com.dranevia.provider.DefaultNetProvider(false));
        com.nj.baijiayun.lib_http.retrofit.RetrofitManager.getInstance()
                .addProvider("upload", new com.dranevia.provider.UploadNetProvider(false));
        ReactInstanceManager manager = ReactInstanceHolder.getReactInstanceManager();
        // Recreating is only allowed once initial creation has started; otherwise the first
        // context is created instead.
        if (manager.hasStartedCreatingInitialContext()) {
            manager.recreateReactContextInBackground();
        } else {
            manager.createReactContextInBackground();
        }
    }

    public static void restartApp() {
        Intent mStartActivity;
        Context context = InitContextProvider.getContext();
        mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // These flags start the launcher activity in a fresh task and clear the old task's
        // activities.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
        // The launch is handed to the system before the process is killed, and the system starts a
        // new process to carry it out.
        Process.killProcess(Process.myPid());
        System.exit(0);

    }
}
