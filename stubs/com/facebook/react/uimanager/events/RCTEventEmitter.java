// Stand-in for React Native's RCTEventEmitter: view events to JavaScript; kept in JsEvents.SENT
// (see ReactContext.getJSModule).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
