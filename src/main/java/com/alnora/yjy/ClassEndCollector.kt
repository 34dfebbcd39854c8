/*
 * Reacts to each class-end notification by leaving the live room, dropping the activity's RTC
 * engine reference and destroying any video player, then covering the screen with a class-end view
 * whose exit button finishes the activity. The notification's contents are never read.
 */
package com.alnora.yjy

import android.view.LayoutInflater
import android.view.View
import com.alnora.aimathui.databinding.YjyClassEndBinding
import com.alnora.aimathui.model.SystemNotifyModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下课提示
 * @param activity
 */
internal class ClassEndCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<SystemNotifyModel> {
    override suspend fun emit(value: SystemNotifyModel) {
        showClassEndView(value)
    }

    /**
     * 处理下课事件
     *
     * @param model 系统通知模型
     */
    private suspend fun showClassEndView(model: SystemNotifyModel) {
        activity.liveRoom.quitRoom()
        activity.rtcEngine = null
        activity.videoPlayer?.destroy()
        val binding = YjyClassEndBinding.inflate(LayoutInflater.from(activity))
        binding.exitIv.setOnClickListener {
            activity.finish()
        }
        activity.viewBinding.maskContainer.apply {
            visibility = View.VISIBLE
            // Clearing first leaves the class-end view as the only child of the mask container,
            // replacing whatever mask was shown before.
            removeAllViews()
            addView(binding.root)
        }
    }
}
