package com.alnora.analytics.android.sdk;

import android.content.Context;

import com.alnora.analytics.android.sdk.bean.EventType;

import java.util.HashMap;

public interface IAnalyticsApi {

    /**
     * 初始化
     */
    void init(Context context, String appId, boolean debugMode, boolean autoTrackEnabled);

    /**
     *
     * @param eventName 事件名称
     * @param eventType 事件类型
     * @param params 事件参数 json格式
     */
    void track(String eventName, EventType eventType, Object params);
    /**
     * Map form of track; AnalyticsManager turns the map into a JSONObject and passes it on.
     */
    void trackEvent(String eventName, EventType eventType, HashMap params);
}
