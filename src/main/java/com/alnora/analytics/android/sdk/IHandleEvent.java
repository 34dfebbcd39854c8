/*
 * Contract for objects that can render themselves as a JSONObject.
 */
package com.alnora.analytics.android.sdk;

import org.json.JSONObject;

public interface IHandleEvent {
    JSONObject toJsonObject();
}
