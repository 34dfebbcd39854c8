/*
 * Writes messages to the java.util.logging logger named "SAEngine", but only while the static
 * enabled flag is set, and that flag starts false. A null message is logged as an empty string.
 */
package com.baijiayun.videoplayer;

import java.util.logging.Logger;

public class SAEngineLog {
    public static boolean enabled = false;

    public static Logger getLogger() {
        Logger l = Logger.getLogger("SAEngine");
        return l;
    }

    public static void log(final String info) {
        if (!enabled) {
            return;
        }
        String text = info;
        if (info == null) {
            text = "";
        }

        getLogger().info(text);
    }
}
