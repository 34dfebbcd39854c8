package com.alnora.v5livecore.playback.server.signals

/** One message of the signal file: its time from class start (ms), its method and its JSON. */
data class LocalSignalModel(val timestamp: Long, val method: String, val message: String)
