/*
 * Routes each play-board broadcast by its data's active field. "image" loads data.image,
 * "material" sends the whole response as JSON to the intelligent-question web view, and any other
 * value, or null data, does nothing.
 */
package com.alnora.yjy

import com.alnora.aimathui.MathLiveScene
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.aimathui.model.PlayBoardModel
import com.alnora.v5livecore.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 素材播放
 * @param activity
 */
internal class PlayBoardCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<MathBroadcastResponse<PlayBoardModel>> {
    override suspend fun emit(value: MathBroadcastResponse<PlayBoardModel>) {
        onPlayBoardResponse(value)
    }

    /**
     * 显示素材上屏指令
     *
     * @param response 素材上屏响应模型
     */
    private suspend fun onPlayBoardResponse(response: MathBroadcastResponse<PlayBoardModel>) {
        response.data?.let { data ->
            if (data.active == "image") {
                activity.loadImage(data.image)
            } else if (data.active == "material") {
                // The web view is created on the first material only; if it is still null after
                // loading, the safe call drops the JSON.
                if (activity.intelligentWebView == null) {
                    activity.loadWebView(MathLiveScene.INTELLIGENT_QUESTION)
                }
                activity.intelligentWebView?.executeJavascript(JsonUtils.toJson(response))
            }
        }
    }
}
