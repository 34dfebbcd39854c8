/*
 * On a system notification, leaves the room, destroys the video player and shows a tips dialog
 * whose confirm button navigates back.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.aimathui.widget.TipsDialog

import kotlinx.coroutines.flow.FlowCollector

internal class SystemNotifyCollector(
    private val activity: AIMathActivity,
) : FlowCollector<SystemNotifyModel> {

    override suspend fun emit(value: SystemNotifyModel) {
        activity.liveRoom.quitRoom()
        activity.videoPlayer?.destroy()
        val title = activity.getString(R.string.system_notify)
        // The dialog body is the message followed by the code in parentheses; for example, msg
        // "timeout" with code 5 gives "timeout(5)".
        val dialog = TipsDialog(title, "${value.msg}(${value.code})")
        dialog.setOnConfirmListener {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        activity.replaceFragment(R.id.loading_container, dialog)
    }
}
