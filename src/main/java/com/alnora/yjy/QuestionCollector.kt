/*
 * Handles question broadcasts. A QUESTION.finish type hides the web view container as INVISIBLE,
 * so it keeps its layout space. Every other type sends the whole response as JSON, together with
 * its type, to the question web view.
 */
package com.alnora.yjy

import android.view.View
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.v5livecore.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载题源
 * @param activity
 */
internal class QuestionCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<MathBroadcastResponse<*>> {
    override suspend fun emit(value: MathBroadcastResponse<*>) {
        onQuestionResponse(value)
    }

    /**
     * 处理问题响应
     *
     * @param response 数学广播响应
     */
    private suspend fun onQuestionResponse(response: MathBroadcastResponse<*>) {
        // 判断问题是否结束
        if (response.type == "QUESTION.finish") {
            // 隐藏网页视图容器
            activity.viewBinding.webViewContainer.visibility = View.INVISIBLE
        } else {
            // 否则，按需加载题目网页并发送问题数据
            if (activity.questionWebView == null) {
                // Loaded only when absent, so later broadcasts reuse the same web view instead of
                // reloading it.
                activity.loadWebView()
            }
            activity.questionWebView?.executeJavascript(JsonUtils.toJson(response), broadcastType = response.type)
        }
    }
}
