// Stand-in for Umeng push's UMessage (vendor SDK, not served): a push message read from its JSON form
// {"body": {"after_open", "url", "activity", "custom", ...}, "extra": {...}}; raw keeps that JSON.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Missing JSON parts never fail: after_open falls back to go_app, url, activity and custom fall
 * back to empty strings, and extra values become strings.
 */
public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public final JSONObject raw;
    public final String after_open;
    public final String url;
    public final String activity;
    public final String custom;
    public final Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) body = new JSONObject();
        after_open = body.optString("after_open", NOTIFICATION_GO_APP);
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.optString(key));
            }
        }
    }
}
