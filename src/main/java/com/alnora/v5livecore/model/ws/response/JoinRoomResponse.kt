package com.alnora.v5livecore.model.ws.response

import com.alnora.v5livecore.context.ClassType
import com.google.gson.JsonElement

data class RoomConfig(
    var coursewareBg: String? = null,
    var hotWords: List<String>? = null,
    var teacherWatermark: String? = null,
    var rateOfShape: Int = 333,
    var baseInfo: JsonElement? = null,
    var placeholderVideo: String? = null,
)

data class RoomInformation(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var name: String? = null,
    var parentRoomName: String? = null,
    var hiddenTeacherWindow: Boolean = false,
    var roomConfig: RoomConfig? = null,
)

/**
 * Reply to "joinRoom" (and "roomInfoChange" broadcasts): id is the room the user is now in,
 * status the user's status in it.
 */
data class JoinRoomResponse(
    var id: String = "",
    var information: JsonElement? = null,
    var started: Boolean = false,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var type: ClassType? = null,
    var finalEndClass: Boolean = false,
) {
    var status: Int = 0
    var roomInformation: RoomInformation? = null

    /** Set by the client: false for the first join of a socket, true after a reconnect. */
    @Transient
    var isReconnect: Boolean = false

    @Transient
    var fromQueryRoom: Boolean = false
}
