/*
 * Routes board messages by the active field of their data: "image" loads the given image, and
 * "material" loads the intelligent-question WebView and forwards the whole message to it as JSON.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.aimathui.model.PlayBoardModel
import com.alnora.v5livecore.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 图片画板
 */
internal class AIMathActivityCollectBusinessFlow9_1(
    private val activity: AIMathActivity
) : FlowCollector<MathBroadcastResponse<PlayBoardModel>> {
    override suspend fun emit(it: MathBroadcastResponse<PlayBoardModel>) {
        onPlayBoard(it)
    }

    suspend fun onPlayBoard(it: MathBroadcastResponse<PlayBoardModel>) {
        activity.apply {
            it.data?.apply {
                // A null data payload, or any active value other than these two, does nothing.
                when (active) {
                    "image" -> loadImage(image)
                    "material" -> {
                        loadWebView(MathLiveScene.INTELLIGENT_QUESTION)
                        intelligentWebView?.executeJavascript(JsonUtils.toJson(it))
                    }
                }
            }
        }
    }

}
