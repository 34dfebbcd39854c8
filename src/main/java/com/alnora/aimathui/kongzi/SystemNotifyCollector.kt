/*
 * On a system notification, leaves the live room, destroys any video player and shows a dialog
 * titled with the system-notify string.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.R
import com.alnora.aimathui.model.SystemNotifyModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 系统通知收集器
 */
internal class SystemNotifyCollector(
    private val activity: AIKZActivity
) : FlowCollector<SystemNotifyModel> {

    override suspend fun emit(value: SystemNotifyModel) {
        activity.liveRoom.quitRoom()
        activity.videoPlayer?.destroy()
        // The message is msg followed by code in parentheses; with msg "x" and code 5 it reads
        // "x(5)".
        activity.showSystemNotifyDialog(
            activity.getString(R.string.system_notify),
            value.msg + "(" + value.code + ")"
        )
    }
}
