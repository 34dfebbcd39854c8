package com.daldenix.v5live.model.stats

/**
 * Remote video: size, loss (0..1), kbps received, frame rates, stalls (count, ms), rtt ms, and
 * frozenRate, the share of time the video stood still, in percent.
 */
data class V5RemoteVideoStats(
    val width: Int,
    val height: Int,
    val videoLossRate: Float,
    val receivedKBitrate: Float,
    val decoderOutputFrameRate: Int,
    val rendererOutputFrameRate: Int,
    val stallCount: Int,
    val stallDuration: Int,
    val rtt: Int,
    val isScreen: Boolean,
    val frozenRate: Int,
    val codecType: Int,
    val videoIndex: Int,
) {
    /** frozenRate as a fraction (0..1). */
    val videoBlockRate get() = frozenRate / 100f
}
