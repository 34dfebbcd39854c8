package com.alnora.v5livecore.model.playback

/** The viewing record the server creates for a playback; its id is polled for conflicts. */
data class PlaybackRecordModel(val id: Long = 0)

/** One recording of a course, listed beside the one playing. */
data class PlaybackVideoInfo(val roomID: String = "", val name: String = "", val videoID: String = "", val duration: Int = 0)
