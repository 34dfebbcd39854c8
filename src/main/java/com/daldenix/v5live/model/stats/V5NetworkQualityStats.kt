package com.daldenix.v5live.model.stats

import com.daldenix.v5live.enums.V5NetworkQuality

/** A user's network: loss (0..1), rtt ms, bandwidth kbps, and the send and receive quality. */
data class V5NetworkQualityStats(
    val userId: String,
    val fractionLost: Double,
    val rtt: Int,
    val totalBandwidth: Int,
    val txQuality: V5NetworkQuality,
    val rxQuality: V5NetworkQuality,
)
