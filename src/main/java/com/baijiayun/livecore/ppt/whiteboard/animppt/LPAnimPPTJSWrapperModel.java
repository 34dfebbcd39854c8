/*
 * Carries a named message and its JSON payload, serialized and passed to the JS page through the
 * view.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.google.gson.JsonObject;

public class LPAnimPPTJSWrapperModel {
    public String name;
    public JsonObject data;
}
