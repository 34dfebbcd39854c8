// Stand-in for the Volcengine TTSDK's log settings: a builder that keeps the values (nothing is logged).
package com.pandora.common.env.config;

import android.content.Context;

/**
 * Each setter stores its value on one shared instance, so build returns that same object every
 * time.
 */
public class LogConfig {
    public Context context;
    public boolean enableConsole, enableLogFile;
    public String deviceID;
    public int maxLogSizeM, singleLogSizeM, logExpireTimeS, logLevel;

    public static class Builder {
        final LogConfig c = new LogConfig();

        public Builder(Context context) { c.context = context; }

        public Builder setEnableConsole(boolean v) { c.enableConsole = v; return this; }

        public Builder setEnableLogFile(boolean v) { c.enableLogFile = v; return this; }

        public Builder setDeviceID(String v) { c.deviceID = v; return this; }

        public Builder setMaxLogSizeM(int v) { c.maxLogSizeM = v; return this; }

        public Builder setSingleLogSizeM(int v) { c.singleLogSizeM = v; return this; }

        public Builder setLogExpireTimeS(int v) { c.logExpireTimeS = v; return this; }

        public Builder setLogLevel(int v) { c.logLevel = v; return this; }

        public LogConfig build() { return c; }
    }
}
