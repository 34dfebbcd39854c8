// Part of the SensorsData analytics stand-in (no SDK, nothing sent): the start options, kept as given.
package com.sensorsdata.analytics.android.sdk;

import java.util.List;

/**
 * Setters only store values and return this; enableTrackAppCrash can only turn crash tracking on.
 */
public class SAConfigOptions {
    public final String serverUrl;
    public int autoTrackEventType;
    public List<String> instantEvents;
    public boolean log;
    public boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions setInstantEvents(List<String> events) {
        instantEvents = events;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        trackAppCrash = true;
        return this;
    }
}
