package com.daldenix.v5live.model

/** What a live pull player reports about the stream it plays. */
class V5LivePlayerStatistics {
    var url: String? = null
    var hardwareDecode = false
    var videoCodec: String? = null
    var bitrate = 0L
    var audioBufferMs = 0L
    var delayMs = 0L
    var format: String? = null
    var fps = 0f
    var stallTimeMs = 0L
    var width = 0
    var height = 0
    var videoBufferMs = 0L
    var protocol: String? = null
}
