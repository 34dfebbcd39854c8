package com.alnora.v5livecore.model.ws.effect

/** A message of the courseware on the local effect WebSocket: "videoOutputControl" registers the socket under [ID]. */
data class WebSocketRequest(val method: String = "", val ID: String = "")

/** Told to the courseware ("outputVideoData") once its socket is registered: how the frames it will get are made. */
data class OutputDataModel(val videoInfo: VideoInfo)

data class VideoInfo(
    val enable: Boolean,
    val pixelFormat: Int,
    val mirror: Boolean,
    val userID: String,
    val width: Int,
    val height: Int,
)
