// Stand-in for React Native's Promise: a JavaScript promise handed to native code. The caller (the host
// playing the JavaScript side) gives resolve and the full reject; the short rejects pass through it.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable throwable);

    default void reject(String code, String message) {
        reject(code, message, null);
    }

    default void reject(Throwable throwable) {
        reject(null, throwable.getMessage(), throwable);
    }
}
