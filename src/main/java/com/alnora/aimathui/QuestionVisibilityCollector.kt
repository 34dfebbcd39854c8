/*
 * Shows or hides the question web view for each emitted flag, initialises it on the first show,
 * and hides the PPT image every time.
 */
package com.alnora.aimathui

import android.view.View

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag

import kotlinx.coroutines.flow.FlowCollector

internal class QuestionVisibilityCollector(
    private val activity: AIMathActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        V5Logger.instance.info(activity.tag(), "getShowQuestionFlow $value")
        activity.apply {
            // hasQuestionWebViewInitialized is set after the first initialisation, so later true
            // values skip initQuestionWebView.
            if (value && !hasQuestionWebViewInitialized) {
                initQuestionWebView()
                hasQuestionWebViewInitialized = true
            }
            viewBinding.questionWebView.visibility = if (value) View.VISIBLE else View.GONE
            // 隐藏ppt
            viewBinding.imagePpt.visibility = View.GONE
        }
    }
}
