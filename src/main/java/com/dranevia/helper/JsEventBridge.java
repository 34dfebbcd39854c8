package com.dranevia.helper;

import com.dranevia.utils.ReactBridgeUtils;

/**
 * Device events to JS. Until JS marks itself launched (markCustomTag "rn_launched") there may be
 * no React context; sending is then skipped.
 */
public final class JsEventBridge {
    private static volatile boolean rnLaunched;

    private JsEventBridge() {
    }

    public static void setRnLaunched(boolean launched) {
        rnLaunched = launched;
    }

    public static boolean isRnLaunched() {
        return rnLaunched;
    }

    public static void sendEvent(String name, Object value) {
        try {
            ReactBridgeUtils.sendEvent(name, value);
        } catch (RuntimeException e) {
            android.util.Log.w("JsEventBridge", "no React context for " + name, e);
        }
    }
}
