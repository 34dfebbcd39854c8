package com.alnora.aimathui

import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.v5livecore.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

internal class AIMathActivityCollectBusinessFlow12_1(
    private val activity: AIMathActivity
) : FlowCollector<MathBroadcastResponse<*>> {
    override suspend fun emit(it: MathBroadcastResponse<*>) {
        activity.apply {
            it.apply {
                // Only WORD_PLAYER.exit quits the room. The message, the exit included, is still
                // forwarded to the WebView afterwards.
                if (type == "WORD_PLAYER.exit") {
                    //如果Html退出，主动退出房间
                    liveRoom.quitRoom()
                    destroyVideoPlayer()
                } else {
                    // The word page, as QUESTION signals make sure of the question page (nothing else opens it).
                    loadWebView()
                }
                //同步消息给WebView
                mathWebView?.executeJavascript(JsonUtils.toJson(it), type = type)
            }
        }
    }
}
