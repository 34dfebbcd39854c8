/*
 * Wraps an event in a fixed envelope with a millisecond timestamp and passes it to
 * LiveSDK.onReportCallback; with no callback registered, only the log line runs.
 */
package com.alnora.v5livecore.report

import com.google.gson.JsonObject
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveSDK

/**
 * 通知打點
 */
object EventReport {
    /**
     * 事件發送回報
     * @param eventId 事件 ID
     * @param eventParams 事件參數，內容則依回傳物件所自定義
     */
    fun reportEvent(eventId: String, eventParams: JsonObject) {
        val jsonObject = JsonObject().apply {
            addProperty("event_id", eventId)
            // Type and category are the same fixed strings for every event.
            addProperty("event_type", "30")
            addProperty("event_category", "10")
            addProperty("event_timestamp", System.currentTimeMillis()) // Unix timestamp in millisecond
            add("event_params", eventParams)
        }
        // The logged flag is true when no callback is set.
        V5Logger.instance.verbose(this.tag(), "onEvent $eventId, $eventParams. LiveSDK.onReportCallback ${LiveSDK.onReportCallback == null}")
        LiveSDK.onReportCallback?.invoke(jsonObject)
    }
}
