package com.daldenix.v5live.model.stats

/** Statistics of the local stream. */
data class V5LocalStreamStats(val videoStats: V5LocalVideoStats, val audioStats: V5LocalAudioStats)
