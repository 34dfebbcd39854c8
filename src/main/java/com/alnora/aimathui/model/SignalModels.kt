package com.alnora.aimathui.model

import com.google.gson.JsonObject

// Payloads of the AI-math room signals ("<MODULE>.<action>", see FEModule) and of the JS bridge.
// Every field has a default, so Gson builds them through the no-argument constructor.

/** COMMENT.setCommentSettings. */
data class CommentSettingModel(val visible: Boolean = false)

/** COMMENT.playComments. */
data class PlayComments(val comments: List<String> = emptyList())

/** SCREEN_MASK.show: a MaskType name. */
data class MaskModel(val maskType: String = "")

/** STUDENT_MIC.openMic. */
data class OpenMicModel(val openMicId: String = "")

/** STUDENT_MIC.openMicCallback: whether the mic opened, and the RTC error when it did not. */
data class OpenMicAckModel(
    val openMicId: String = "",
    val success: Boolean = false,
    val isBackground: Boolean = false,
    val errCode: String = ""
)

/** IMAGE_PLAYER.playImage. */
data class PlayImageModel(val imageURL: String = "")

/** BOARD_PLAYER.playBoard: active "image" shows image, "material" the board page. */
data class PlayBoardModel(val active: String = "", val image: String? = null)

/** VIDEO_PLAYER.startVideo: times in milliseconds; videoType 3 plays url locally, else the VT stream may carry it. */
data class StartVideoModel(
    val videoType: Int = 0,
    val url: String = "",
    val currentTime: Int = 0,
    val duration: Int = 0,
    val componentCode: String = ""
)

/** SYSTEM.notify / SYSTEM.exit. */
data class SystemNotifyModel(
    val title: String = "",
    val subTitle: String = "",
    val msg: String = "",
    val code: Int = 0,
    val showContinueStudyButton: Boolean? = null,
    val buttonText: String = "",
    val nextModuleId: String = "",
    val periodId: String = ""
)

/** CLASS_ROOM.initReady: 1 when the student continues after a notice. */
data class InitReadyModel(val continueStudy: Int = 0)

/** A message from the page: its type and the rest of its fields. */
data class JsBridgeModel(val type: String = "", val data: Map<String, Any?> = emptyMap())

/** A page message sent on to the room as "<module>.<method>". */
data class QuestionSubmitModel(val method: String = "", val data: JsonObject? = null)

/** One answer typed into the LaTeX input dialog. */
data class QuestionValuesModel(val value: String = "")

/** Outgoing signal envelope. */
data class MathBroadcastRequest(
    val feModuleId: String = "",
    val fromType: String = "",
    val requestId: String = "",
    val sc: String = "",
    val type: String = "",
    val uid: String = "",
    val timestamp: Long = 0,
    val data: JsonObject? = null
)

/** Incoming signal envelope; handshake asks for a SYSTEM.csAck. The page's own messages also carry direction, sessionId, ts. */
data class MathBroadcastResponse<T>(
    val feModuleId: String = "",
    val type: String = "",
    val uid: String = "",
    val msgId: String = "",
    val handshake: Boolean = false,
    val loginVersion: String? = null,
    val data: T? = null,
    val direction: String? = null,
    val sessionId: String? = null,
    val ts: Long = 0
)

/** A queued outgoing signal and how often it was resent. */
data class RetryBroadcastMessageModel(var times: Int, val broadcastRequest: MathBroadcastRequest)

/** Gray-flag lookup body. */
data class GrayCourseModel(val courseId: String = "")
