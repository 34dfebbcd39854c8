/*
 * Reacts to a class-end notification by leaving the live room, destroying any video player, and
 * putting an end-of-class view into the activity's mask container. The quit button on that view
 * closes the activity.
 */
package com.alnora.aimathui.kongzi

import android.view.LayoutInflater
import android.view.View

import com.alnora.aimathui.databinding.KzClassEndBinding
import com.alnora.aimathui.model.SystemNotifyModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 下课遮罩收集器
 */
internal class ClassEndMaskCollector(
    private val activity: AIKZActivity
) : FlowCollector<SystemNotifyModel> {

    override suspend fun emit(value: SystemNotifyModel) {
        activity.liveRoom.quitRoom()
        activity.videoPlayer?.destroy()

        val viewBinding = KzClassEndBinding.inflate(LayoutInflater.from(activity))
        activity.viewBinding.maskContainer.apply {
            visibility = View.VISIBLE
            // Clearing the container first leaves only this one view in it and drops any earlier
            // mask.
            removeAllViews()
            addView(viewBinding.root)
            viewBinding.imgQuit.setOnClickListener {
                activity.finish()
            }
        }
    }
}
