// Stand-in for React Native's DeviceEventManagerModule: holds the device-event emitter interface; what it
// emits is kept in JsEvents.SENT (see ReactContext.getJSModule).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
