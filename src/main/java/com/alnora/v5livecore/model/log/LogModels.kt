package com.alnora.v5livecore.model.log

import com.alnora.v5livecore.context.Scene

/** A class the user was in (live or playback), kept 15 days for feedback. */
data class ClassRecordInfo(
    val appID: String, val parentRoomID: String, val roomName: String, val roomID: String,
    val userID: String, val userName: String, val time: Long,
)

/** What the feedback page starts with: the upload token and the recent classes. */
data class InitFeedbackInfo(val _token: String, val liveRecords: List<ClassRecordInfo>, val playRecords: List<ClassRecordInfo>)

/** The uploaded log's id or URL. */
data class LogInfo(val logId: String)

/** The problem the user reports. */
data class ProblemInfo(val type: String = "", val description: String = "")

/** A feedback or log-upload notice to the server. */
data class FeedbackInfo(
    val appID: String, val parentRoomID: String, val roomName: String, val roomID: String,
    val userID: String, val userName: String, val scene: Scene = Scene.Live,
    val reporterId: String = userID, val reporterName: String = userName,
    val problemInfo: ProblemInfo? = null, val logInfo: LogInfo? = null,
)
