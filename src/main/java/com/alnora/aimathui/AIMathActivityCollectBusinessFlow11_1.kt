/*
 * Collects broadcast messages for the question WebView: a "QUESTION.finish" message only hides the
 * WebView container, and any other type loads the WebView and then forwards the message to it as
 * JSON.
 */
package com.alnora.aimathui

import android.view.View
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.v5livecore.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

internal class AIMathActivityCollectBusinessFlow11_1(
    private val activity: AIMathActivity
) : FlowCollector<MathBroadcastResponse<*>> {
    override suspend fun emit(it: MathBroadcastResponse<*>) {
        activity.apply {
            it.apply {
                if (type == "QUESTION.finish") {
                    // 题目结束，隐藏WebView
                    viewBinding.webViewContainer.visibility = View.INVISIBLE
                } else {
                    loadWebView()
                    // Serializes the whole response, not just its data, and passes its type
                    // alongside.
                    mathWebView?.executeJavascript(JsonUtils.toJson(it), type = type)
                }
            }
        }
    }
}
