package com.daldenix.v5live.model.stats

/** Local audio: loss (0..1), kbps sent, sample rates, rtt ms. */
data class V5LocalAudioStats(
    val audioLossRate: Float,
    val sendKBitrate: Float,
    val recordSampleRate: Int,
    val rtt: Int,
    val sentSampleRate: Int,
)
