package com.alnora.v5livecore.playback.player.model

/** One playable stream of a recording: definition type (e.g. 540), URL and size in bytes. */
data class DataSource(val type: Int = 0, val url: String = "", val size: Long = 0)

/** A recording's streams and its signal file (the room's messages over time). */
data class PlaybackInfo(val flv: List<DataSource> = emptyList(), val signalFile: String = "", val signalFileSize: Long = 0)
