/*
 * Starts a WebSocket server on localhost, using a free port found by a search that begins at 8887.
 * It stores the server in effectWebSocketServer and tells the page the server's URL through
 * "websocktReady". When the server reports that video output is ready, the page gets the frame
 * format and size through "outputVideoData".
 */
package com.alnora.v5liveui.one2one

import com.alnora.v5livecore.model.ws.effect.OutputDataModel
import com.alnora.v5livecore.model.ws.effect.VideoInfo
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.findFreePort
import java.net.InetSocketAddress
import org.json.JSONObject

fun CocosWebView.runRequestWsConnect() {
    val port = findFreePort(8887)
    val wsServer = EffectWebSocketServer(
        InetSocketAddress(
            "localhost",
            port
        )
    )
    wsServer.start()
    wsServer.setVideoOutputReadyCallback { pixelFormat ->
        sendOutputVideoData(pixelFormat)
    }

    effectWebSocketServer = wsServer
    executeJavascript("websocktReady", JSONObject().apply {

        put("url", "ws://localhost:${port}/")
    })
}

private fun CocosWebView.sendOutputVideoData(pixelFormat: String) {
    executeJavascript(
        "outputVideoData",
        JsonUtils.toJson(
            OutputDataModel(
                VideoInfo(
                    true,
                    pixelFormat.toInt(),
                    true,
                    "",
                    if (pixelFormat == "2") imageWidth else teacherImageWidth,
                    if (pixelFormat == "2") imageHeight else teacherImageHeight
                )
            )
        ),
        runOnUI = true
    )
}
