package com.dranevia;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsEvents;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The program as its users start it: the manifest's application, the launcher, then JS calling the modules. */
public final class App {
    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    public static ActivityController<MainActivity> launch() {
        // ARouter keeps the application it was first given in a static (one per process on a device); each test has its own
        org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.util.ReflectionHelpers.loadClass(App.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        module(com.dranevia.module.AppActionModule.class).markCustomTag("rn_launched", null); // as JS does once it runs
        return main;
    }

    public static ReactContext react() {
        return ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    public static <T extends NativeModule> T module(Class<T> type) {
        return react().getNativeModule(type);
    }

    /** The payload of the last JS event of that name. */
    public static Object lastEvent(String name) {
        ShadowLooper.idleMainLooper();
        Object p = null;
        for (JsEvents.Event e : JsEvents.SENT) if (e.name().equals(name)) p = e.payload();
        return p;
    }

    /** A JS object or array as the bridge hands it over, from its JSON text. */
    public static Object js(String json) {
        try {
            return conv(json.startsWith("{") ? new org.json.JSONObject(json) : new org.json.JSONArray(json));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object conv(Object json) {
        if (json instanceof org.json.JSONObject o) {
            WritableNativeMap map = new WritableNativeMap();
            for (String k : o.keySet()) put(map, k, conv(o.opt(k)));
            return map;
        }
        if (json instanceof org.json.JSONArray a) {
            WritableNativeArray array = new WritableNativeArray();
            for (int i = 0; i < a.length(); i++) {
                Object v = conv(a.opt(i));
                if (v instanceof ReadableMap m) array.pushMap(m); else if (v instanceof String t) array.pushString(t);
                else if (v instanceof Boolean b) array.pushBoolean(b);
                else array.pushDouble(((Number) v).doubleValue());
            }
            return array;
        }
        return json;
    }

    private static void put(WritableNativeMap map, String k, Object v) {
        if (v instanceof ReadableMap m) map.putMap(k, m);
        else if (v instanceof com.facebook.react.bridge.ReadableArray a) map.putArray(k, a);
        else if (v instanceof Boolean b) map.putBoolean(k, b);
        else if (v instanceof Number n) map.putDouble(k, n.doubleValue());
        else map.putString(k, (String) v);
    }

    /** A view as JS makes it: the registered manager of that name creates it in the launcher, with its props. */
    @SuppressWarnings("unchecked")
    public static <V extends android.view.View> V view(String manager, int tag, android.app.Activity in, String props) {
        V v = (V) manager(manager).createView(tag, new com.facebook.react.uimanager.ThemedReactContext(
                (com.facebook.react.bridge.ReactApplicationContext) react(), in), (ReadableMap) js(props));
        in.setContentView(v);
        return v;
    }

    @SuppressWarnings("unchecked")
    public static <M extends com.facebook.react.uimanager.ViewManager<?>> M manager(String name) {
        return (M) ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().createViewManager(name);
    }

    /** The payload of the last event JS got from the view with that tag. */
    public static ReadableMap viewEvent(int tag, String name) {
        ReadableMap p = null;
        for (JsEvents.Event e : JsEvents.SENT) if (e.viewTag() == tag && e.name().equals(name)) p = (ReadableMap) e.payload();
        return p;
    }

    /** A JS promise that keeps what it is given. */
    public static final class Answers implements Promise {
        public final List<Object> values = new ArrayList<>();
        public void resolve(Object value) { values.add(value); }
        public void reject(String code, String message, Throwable t) { values.add("reject:" + code + ":" + message); }
    }
}
