package com.dranevia;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsEvents;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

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
        return Robolectric.buildActivity(MainActivity.class).setup();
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

    /** A JS promise that keeps what it is given. */
    public static final class Answers implements Promise {
        public final List<Object> values = new ArrayList<>();
        public void resolve(Object value) { values.add(value); }
        public void reject(String code, String message, Throwable t) { values.add("reject:" + code + ":" + message); }
    }
}
