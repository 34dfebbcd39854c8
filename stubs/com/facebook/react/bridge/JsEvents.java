// Part of the React Native stand-in (no JavaScript engine): what native code sent to JavaScript, in order.
// Device events (RCTDeviceEventEmitter.emit) have viewTag -1; view events (RCTEventEmitter.receiveEvent)
// carry the view's tag. The host playing the JavaScript side reads and clears SENT.
package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JsEvents {
    public record Event(String name, Object payload, int viewTag) {
    }

    public static final List<Event> SENT = new CopyOnWriteArrayList<>();
}
