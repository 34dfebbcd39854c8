package com.daldenix.v5live.model.stats

/** Local video: kbps sent, frame rates, loss (0..1), rtt ms, encoded size and codec. */
data class V5LocalVideoStats(
    val sentKBitrate: Float,
    val inputFrameRate: Int,
    val sentFrameRate: Int,
    val encoderOutputFrameRate: Int,
    val rendererOutputFrameRate: Int,
    val videoLossRate: Float,
    val rtt: Int,
    val encodedBitrate: Int,
    val encodedFrameWidth: Int,
    val encodedFrameHeight: Int,
    val codecType: Int,
    val isScreen: Boolean,
)
