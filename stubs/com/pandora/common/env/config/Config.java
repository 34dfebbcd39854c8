// Stand-in for the Volcengine TTSDK's start-up settings (app, licence, logging): a builder that keeps the
// values; no licence is checked.
package com.pandora.common.env.config;

import android.content.Context;

public class Config {
    public Context context;
    public LogConfig logConfig;
    public String appID, appChannel, appName, appVersion, licenseUri;

    public static class Builder {
        final Config c = new Config();

        public Builder setApplicationContext(Context v) { c.context = v; return this; }

        public Builder setLogConfig(LogConfig v) { c.logConfig = v; return this; }

        public Builder setAppID(String v) { c.appID = v; return this; }

        public Builder setAppChannel(String v) { c.appChannel = v; return this; }

        public Builder setAppName(String v) { c.appName = v; return this; }

        public Builder setAppVersion(String v) { c.appVersion = v; return this; }

        public Builder setLicenseUri(String v) { c.licenseUri = v; return this; }

        public Config build() { return c; }
    }
}
