package com.daldenix.v5live.model.stats

import com.daldenix.v5live.enums.V5NetworkQuality

/**
 * Remote audio: loss (0..1), kbps received, stalls (count, ms), rtt ms, quality, sample rates,
 * jitter ms, and the share of time the audio stalled (0..1).
 */
data class V5RemoteAudioStats(
    val audioLossRate: Float = 0f,
    val receivedKBitrate: Float = 0f,
    val stallCount: Int = 0,
    val stallDuration: Int = 0,
    val rtt: Int = 0,
    val quality: V5NetworkQuality = V5NetworkQuality.NETWORK_QUALITY_UNKNOWN,
    val receivedSampleRate: Int = 0,
    val decSampleRate: Int = 0,
    val jitter: Int = 0,
    val audioBlockRate: Float = 0f,
)
