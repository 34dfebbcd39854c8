// Stand-in for React Native's ReactContext (no JavaScript engine): knows the host activity and the native
// modules; its JavaScript modules put what they are sent into JsEvents.SENT.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** Takes the place of initializeWithInstance: there is no CatalystInstance, only the modules. */
    public void initializeWithModules(Collection<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule m : nativeModules) if (type.isInstance(m)) return type.cast(m);
        return null;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        currentActivity = new WeakReference<>(null);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        JavaScriptModule module = type == RCTEventEmitter.class
                ? (RCTEventEmitter) (tag, name, event) -> JsEvents.SENT.add(new JsEvents.Event(name, event, tag))
                : (DeviceEventManagerModule.RCTDeviceEventEmitter) (name, data) ->
                        JsEvents.SENT.add(new JsEvents.Event(name, data, -1));
        return type.cast(module);
    }
}
