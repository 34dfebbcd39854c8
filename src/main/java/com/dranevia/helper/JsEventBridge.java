package com.dranevia.helper;

import com.dranevia.utils.ReactBridgeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Device events to JS. Until JS marks itself launched (markCustomTag "rn_launched") there may be
 * no React context; events sent before then are kept and sent when it does.
 */
public final class JsEventBridge {
    private static volatile boolean rnLaunched;
    private static final List<Object[]> pending = new ArrayList<>();

    private JsEventBridge() {
    }

    public static void setRnLaunched(boolean launched) {
        List<Object[]> kept;
        synchronized (pending) {
            rnLaunched = launched;
            if (!launched) return;
            kept = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] e : kept) sendEvent((String) e[0], e[1]);
    }

    public static boolean isRnLaunched() {
        return rnLaunched;
    }

    public static void sendEvent(String name, Object value) {
        synchronized (pending) {
            if (!rnLaunched) {
                pending.add(new Object[]{name, value});
                return;
            }
        }
        try {
            ReactBridgeUtils.sendEvent(name, value);
        } catch (RuntimeException e) {
            android.util.Log.w("JsEventBridge", "no React context for " + name, e);
        }
    }
}
