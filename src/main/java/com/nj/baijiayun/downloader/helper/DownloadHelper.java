package com.nj.baijiayun.downloader.helper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadHelper {
    /** Extra info handed to vendor tasks is {"key": record key}; anything else is its own key. */
    public static String parseExtraKey(String extraInfo) {
        if (extraInfo == null) return "";
        try {
            return new JSONObject(extraInfo).optString("key", extraInfo);
        } catch (JSONException e) {
            return extraInfo;
        }
    }

    public static String extraOf(String key) {
        try {
            return new JSONObject().put("key", key).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
