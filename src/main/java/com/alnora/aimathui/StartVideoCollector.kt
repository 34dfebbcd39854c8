/*
 * Starts video playback for each model after hiding the PPT image and the question web view.
 */
package com.alnora.aimathui

import android.view.View

import com.alnora.aimathui.model.StartVideoModel

import kotlinx.coroutines.flow.FlowCollector

internal class StartVideoCollector(
    private val activity: AIMathActivity,
) : FlowCollector<StartVideoModel> {

    override suspend fun emit(value: StartVideoModel) {
        // 先隐藏ppt
        activity.viewBinding.imagePpt.visibility = View.GONE
        // 隐藏webQuestion
        activity.viewBinding.questionWebView.visibility = View.GONE
        // The player is created from the model before play is called with the same model.
        activity.createVideoPlayer(value)
        activity.play(value)
    }
}
