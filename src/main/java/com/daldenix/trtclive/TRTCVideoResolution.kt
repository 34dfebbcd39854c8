package com.daldenix.trtclive

/**
 * A TRTC video resolution: size, its bitrate and TRTC's code for it; videoResolutionMode is 1 for
 * landscape (width > height), 0 otherwise.
 */
data class TRTCVideoResolution(
    val width: Int,
    val height: Int,
    val bitrateKbps: Int,
    val trtcResolutionCode: Int,
) {
    var videoResolutionMode = 0

    override fun toString() = "${width}x$height ${bitrateKbps}kbps code=$trtcResolutionCode mode=$videoResolutionMode"
}
