package com.daldenix.v5live.model.stats

/** Statistics of one remote user's stream. */
data class V5RemoteStreamStats(
    val uid: String,
    val videoStats: V5RemoteVideoStats,
    val audioStats: V5RemoteAudioStats,
)
