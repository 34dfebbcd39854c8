/*
 * Routes a play-board broadcast by its active field. An image is loaded directly. Material is sent
 * as JSON of the whole response to the intelligent-question web view, which is created on first
 * use.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.MathLiveScene
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.aimathui.model.PlayBoardModel
import com.alnora.v5livecore.utils.JsonUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Play Board 收集器
 */
internal class PlayBoardCollector(
    private val activity: AIKZActivity
) : FlowCollector<MathBroadcastResponse<PlayBoardModel>> {

    override suspend fun emit(value: MathBroadcastResponse<PlayBoardModel>) {
        // A response with no data is ignored.
        val data = value.data ?: return
        // Any other active value does nothing.
        when (data.active) {
            "image" -> {
                activity.loadImage(data.image)
            }

            "material" -> {
                if (activity.intelligentWebView == null) {
                    activity.loadWebView(MathLiveScene.INTELLIGENT_QUESTION)
                }
                activity.intelligentWebView?.executeJavascript(JsonUtils.toJson(value))
            }
        }
    }
}
