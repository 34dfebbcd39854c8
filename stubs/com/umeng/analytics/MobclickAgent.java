// Stand-in for Umeng analytics' MobclickAgent (vendor SDK, not served): custom events are kept in EVENTS, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public record Event(String id, String label) {
    }

    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(new Event(eventId, label));
    }
}
