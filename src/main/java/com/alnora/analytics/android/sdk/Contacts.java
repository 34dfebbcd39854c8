/*
 * Key names that AnalyticsManager.track uses for each field of the event envelope it sends.
 */
package com.alnora.analytics.android.sdk;

public class Contacts {
    /**
     * Kept as constants so the sender and any reader of the envelope use the same property names.
     */
    public static class Keys {
        public static final String KEY_APP_ID = "event_app_id_yaww";
        public static final String KEY_EVENT_ID = "event_id_yaww";
        public static final String KEY_EVENT_TYPE = "event_type_yaww";
        public static final String KEY_CATEGORY = "event_category_yaww";
        public static final String KEY_SESSION_ID = "event_session_id_yaww";
        public static final String KEY_INDEX = "event_index_yaww";
        public static final String KEY_PARAMS = "event_params_yaww";
    }
}
