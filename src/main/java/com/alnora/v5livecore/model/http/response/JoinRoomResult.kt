/*
 * Holds the join-room info that the HTTP API returns and keeps it current while the class runs.
 * The HTTP answer fills every field once. After that, updateRoomServerResponse overlays the state
 * the room server reports on join and on queryRoomInfo, and the update* setters change single
 * flags. RTC credentials are read from rtcInfos, either by position or by vendor.
 */
package com.alnora.v5livecore.model.http.response

import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.model.NextRoomInfo
import com.alnora.v5livecore.model.RtcConfigModel
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse

/** RTC vendor credentials for the room. */
data class RtcInfo(val vendor: Int = 0, val appID: String = "", val token: String = "", val roomID: String = "", val userID: String = "")

/**
 * Join-room info from the HTTP API. sign is the room-server token; agents/chatAgents are the
 * websocket URLs of the room and chat servers (the client connects to "agent?token=sign").
 */
data class JoinRoomResult(
    var appID: String = "",
    var roomID: String = "",
    var roomName: String = "",
    var userRoomID: String = "",
    var currentRoomID: String = "",
    var parentRoomID: String? = null,
    var sign: String = "",
    var agents: List<String> = emptyList(),
    var chatAgents: List<String> = emptyList(),
    var disableWxFeature: Boolean = false,
    var classType: ClassType = ClassType.SMALL_CLASS,
    var roomType: RoomType = RoomType.TRIPLE_SCREEN,
    var androidLogLevel: Int? = null,
    var isDualTeacher: Boolean = false,
    var isWebRtcType: Boolean = false,
    var rtcInfos: List<RtcInfo> = emptyList(),
    var rtcConfig: RtcConfigModel? = null,
    var nextRoomList: List<NextRoomInfo>? = null,
    var started: Boolean = false,
    var finalEndClass: Boolean = false,
    var hiddenTeacherWindow: Boolean = false,
    var classStartTime: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var hotWords: List<String>? = null,
    var assistantID: String? = null,
    var feedbackUrl: String? = null,
    var waitBg: String? = null,
    var planStartClassTime: Long = 0,
    var teacherVideoWaterMark: String? = null,
    var loginVersion: Int = 0,
    var sessionId: String? = null,
) {
    /**
     * The first entry wins; null when rtcInfos is empty.
     */
    val currentRtcInfo: RtcInfo? get() = rtcInfos.firstOrNull()
    /**
     * Only finalEndClass counts, so a class that has simply not started (started false) is not
     * ended.
     */
    val isClassEnd: Boolean get() = finalEndClass

    /**
     * First entry whose vendor matches; null when none does.
     */
    fun getRtcInfo(vendor: Int): RtcInfo? = rtcInfos.find { it.vendor == vendor }

    /** A class was already given in this room (it has started at some time). */
    fun hasClassHistory() = classStartTime > 0 || startTime > 0

    fun inLargeClass() = classType == ClassType.LARGE_CLASS

    fun updateStarted(started: Boolean) { this.started = started }

    /**
     * Stamps the device clock, so hasClassHistory turns true from this call on even while
     * startTime stays 0.
     */
    fun updateClassStartTime() { classStartTime = System.currentTimeMillis() }

    fun updateFinalEndClass(finalEndClass: Boolean) { this.finalEndClass = finalEndClass }

    fun updateHiddenTeacherWindow(hidden: Boolean) { hiddenTeacherWindow = hidden }

    /** Takes over the state the room server reports on join and on queryRoomInfo. */
    fun updateRoomServerResponse(response: JoinRoomResponse?) {
        // A null response leaves every field as it was.
        response ?: return
        // These four are copied without checks, so a response carrying defaults (false, 0)
        // overwrites earlier values.
        started = response.started
        finalEndClass = response.finalEndClass
        startTime = response.startTime
        endTime = response.endTime
        // A missing type keeps the current class type; for example, a small class stays small.
        response.type?.let { classType = it }
        // An empty id keeps the current room ID.
        if (response.id.isNotEmpty()) currentRoomID = response.id
        // Without roomInformation, hiddenTeacherWindow, roomName and hotWords keep their values.
        // With it, hiddenTeacherWindow is always overwritten, while name and hotWords change only
        // when present.
        response.roomInformation?.let { info ->
            hiddenTeacherWindow = info.hiddenTeacherWindow
            info.name?.let { roomName = it }
            info.roomConfig?.hotWords?.let { hotWords = it }
        }
    }
}
