/*
 * Logs a failed join step, then passes the host app an event naming the step and its error codes.
 */
package com.alnora.v5livecore.event

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.V5Error
import com.google.gson.JsonObject

/** Reports a failed step of joining a room to the host app (LiveSDK.onReportCallback). */
object JoinRoomEvent {
    fun report(step: String, error: V5Error) {
        V5Logger.error("JoinRoomEvent", "$step: $error")
        // Nothing is sent when no callback is set, but the failure is still logged above.
        LiveSDK.onReportCallback?.invoke(JsonObject().apply {
            addProperty("event_id", "v5_join_room_error")
            add("event_params", JsonObject().apply {
                addProperty("step", step)
                addProperty("code", error.code)
                // This is the code before mapping; it is 0 when setReportCode or setOriginalCode
                // was never called.
                addProperty("originalCode", error.reportedCode)
                addProperty("message", error.message)
            })
        })
    }
}
