/*
 * Handles question broadcasts. A finish type hides the question web view container. Every other
 * type is sent as JSON, tagged with its type, to the question web view, which is loaded first if
 * it is absent.
 */
package com.alnora.aimathui.kongzi

import android.view.View

import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.v5livecore.utils.JsonUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 题目响应收集器
 */
internal class QuestionResponseCollector(
    private val activity: AIKZActivity
) : FlowCollector<MathBroadcastResponse<*>> {

    override suspend fun emit(value: MathBroadcastResponse<*>) {
        // The finish check is an exact, case-sensitive string match.
        if (value.type == "QUESTION.finish") {
            // 隐藏题目WebView
            activity.viewBinding.webViewContainer.visibility = View.INVISIBLE
        } else {
            // The web view is created the first time a non-finish message arrives.
            if (activity.questionWebView == null) {
                activity.loadWebView()
            }
            activity.questionWebView?.executeJavascript(	// 将数据发送给 Web 端
                JsonUtils.toJson(value),
                type = value.type
            )
        }
    }
}
