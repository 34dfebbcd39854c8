package com.alnora.v5livecore.model.http.response

import com.google.gson.JsonElement

/** Envelope of every HTTP API answer; code 0 is success. */
class HttpResponse<T>(val code: Int = 0, val message: String? = null, val data: T? = null) {
    @Transient
    var errorData: JsonElement? = null
}

/** Payload of join error 5000 (class not started yet). */
data class RoomUnStartInfo(val startTime: Long = 0, val seconds: Long = 0)
