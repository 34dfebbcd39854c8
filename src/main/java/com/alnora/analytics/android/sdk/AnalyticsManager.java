/*
 * Singleton around SensorsDataAPI. init configures and starts the SDK. login forwards a user id.
 * track wraps each event in a JSON envelope and sends it under the fixed APP_TAG name. trackEvent
 * only turns a HashMap into the JSONObject that track expects.
 */
package com.alnora.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.alnora.analytics.android.sdk.bean.EventType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AnalyticsManager implements IAnalyticsApi {
    public Context context;
    public static AnalyticsManager INSTANCE = new AnalyticsManager();
    public static final String APP_TAG = "yaww";
    public int eventIndex;
    public String userId;
    public String appId;
    public boolean debugMode;
    public boolean autoTrackEnabled;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void trackEvent(String eventName, EventType eventType, HashMap params) {
        track(eventName, eventType, params == null ? new JSONObject() : new JSONObject(params));
    }

    @Override
    public void init(Context context, String appId, boolean debugMode, boolean autoTrackEnabled) {
        this.context = context;
        this.appId = appId;
        this.debugMode = debugMode;
        this.autoTrackEnabled = autoTrackEnabled;
        // Debug mode selects the development collection endpoint; otherwise the production one is
        // used.
        String url = this.debugMode ? "https://dev-i.analytics.example/gs.gif" : "https://i.analytics.example/gs.gif";
        final SAConfigOptions sensorsDataConfig = new SAConfigOptions(url);
        // bit mask of the auto-tracked event types
        sensorsDataConfig
                .setAutoTrackEventType(15)
                .setInstantEvents(Arrays.asList(APP_TAG))
                .enableLog(true);
        sensorsDataConfig.enableTrackAppCrash();
        SensorsDataAPI.startWithConfigOptions(context, sensorsDataConfig);
    }

    @Override
    public void track(String eventName, EventType eventType, Object params) {
        try {
            final JSONObject event = new JSONObject();
            // Null params become an empty object, so a sent envelope still carries a params entry.
            final Object data = params == null ? new JSONObject() : params;
            event.put(Contacts.Keys.KEY_EVENT_ID, eventName);
            event.put(Contacts.Keys.KEY_EVENT_TYPE, eventType.getValue());
            event.put(Contacts.Keys.KEY_APP_ID, appId);
            // A new random UUID is made per call, so no two events from this method share a
            // session id.
            event.put(Contacts.Keys.KEY_SESSION_ID, UUID.randomUUID().toString());
            // Pre-increment: the first tracked event gets index 1, the next 2, and so on. A call
            // that throws at an earlier put does not advance the counter.
            event.put(Contacts.Keys.KEY_INDEX, ++eventIndex);
            event.put(Contacts.Keys.KEY_CATEGORY, 10);
            event.put(Contacts.Keys.KEY_PARAMS, data);
            SensorsDataAPI.sharedInstance().track(APP_TAG, event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void login(String userId){
        this.userId = userId;
        SensorsDataAPI.sharedInstance().login(this.userId);
    }
}
