/*
 * Forwards a named event and its map payload to JavaScript listeners through React Native's device
 * event emitter.
 */
package com.dranevia.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.nj.baijiayun.basic.utils.StringUtils;

public class JsEventEmitter {

    public static void emitEvent(ReactContext reactContext, String eventName, WritableMap writableMap) {
        // A null context or an empty event name turns the call into a silent no-op, while a null
        // map is still emitted.
        if (reactContext == null || StringUtils.isEmpty(eventName)) return;
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, writableMap);
    }
}
