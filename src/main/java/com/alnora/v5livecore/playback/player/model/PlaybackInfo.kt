package com.alnora.v5livecore.playback.player.model

/** One playable stream of a recording: definition type (e.g. 540), URL and size in bytes. */
data class DataSource(val type: Int = 0, val url: String = "", val size: Long = 0)

/** A recording's streams and its signal file (the room's messages over time). */
data class PlaybackInfo(val flv: MutableList<DataSource> = mutableListOf(), val signalFile: String = "", val signalFileSize: Long = 0)

/** Courseware and teacher-video sizes of a recording and their height ratios. */
data class PlaybackRationModel(
    val coursewareWidth: Int = 0, val coursewareHeight: Int = 0, val teacherWidth: Int = 0,
    val teacherHeight: Int = 0, val hRatioCourseware: Float = 0f, val hRatioTeacher: Float = 0f,
)

/** Answer of the playback-info call: the recording, its streams and display extras. */
data class PlaybackInfoResult(
    val videoID: String = "", val name: String = "", val appID: String = "", val roomID: String = "", val parentRoomID: String = "",
    val playbackInfo: PlaybackInfo = PlaybackInfo(),
    val coursewareWidth: Int = 0, val coursewareHeight: Int = 0, val teacherWidth: Int = 0,
    val teacherHeight: Int = 0, val hRatioCourseware: Float = 0f, val hRatioTeacher: Float = 0f,
    val screenWatermark: String? = null, val watermarkSuffix: String? = null,
    /** A key to decrypt the XOR source; true when the streams are encrypted. */
    val encrypt: Boolean = false,
)

enum class SeekDirection { FORWARD, BACKWARD }

/** A seek to [time] seconds. */
data class SeekInfo(val time: Int, val seekDirection: SeekDirection)

/** Options a host passes with a playback: start position (ms) and rate. */
@kotlinx.parcelize.Parcelize
data class PlayConfig(val startPosition: Int = 0, val rate: Float = 1f) : android.os.Parcelable
