package com.daldenix.v5live.enums

/** Capture and encode size of the local camera stream, with its frame rate and top bitrate. */
sealed class V5RTCVideoResolution(val width: Int, val height: Int, val fps: Int, val maxKbps: Int) {
    class Resolution180p : V5RTCVideoResolution(320, 180, 15, 350)
    class Resolution360p : V5RTCVideoResolution(640, 360, 15, 800)
    class Resolution540p : V5RTCVideoResolution(960, 540, 15, 1200)
    class Resolution720p : V5RTCVideoResolution(1280, 720, 15, 1800)
    class Resolution1080p : V5RTCVideoResolution(1920, 1080, 15, 3000)
}
