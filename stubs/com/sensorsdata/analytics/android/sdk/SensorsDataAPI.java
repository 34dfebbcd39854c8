// Stand-in for the SensorsData analytics SDK (no SDK, nothing sent to the server URL): keeps the start
// options, the logged-in id, and each tracked event with its properties in EVENTS, in order.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    public record Event(String name, JSONObject properties, String loginId) {
    }

    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private SAConfigOptions options;
    private String loginId;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public SAConfigOptions getConfigOptions() {
        return options;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void track(String eventName, JSONObject properties) {
        EVENTS.add(new Event(eventName, properties, loginId));
    }
}
