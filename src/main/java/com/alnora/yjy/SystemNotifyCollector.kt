/*
 * On each system notification, leaves the live room, drops the RTC engine reference, destroys any
 * video player and shows a dialog titled with the system_notify string.
 */
package com.alnora.yjy

import com.alnora.aimathui.R
import com.alnora.aimathui.model.SystemNotifyModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 系统通知收集处理
 * @param activity
 */
internal class SystemNotifyCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<SystemNotifyModel> {

    override suspend fun emit(value: SystemNotifyModel) {
        onSystemNotify(value)
    }

    /**
     * 处理系统通知
     *
     * @param model 系统通知数据模型
     */
    private suspend fun onSystemNotify(model: SystemNotifyModel) {
        // 退出房间，停止播放器，显示系统通知对话框
        activity.liveRoom.quitRoom()
        activity.rtcEngine = null
        activity.videoPlayer?.destroy()
        // The message joins msg and code, so msg "Kicked" with code 1001 shows as "Kicked(1001)".
        activity.showSystemNotifyDialog(
            activity.getString(R.string.system_notify),
            model.msg + "(" + model.code.toString() + ")"
        )
    }
}
