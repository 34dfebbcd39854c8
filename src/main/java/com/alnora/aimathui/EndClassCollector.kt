/*
 * On an end-of-class notification, leaves the room, destroys the video player and shows a tips
 * dialog in the loading container.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.aimathui.widget.TipsDialog

import kotlinx.coroutines.flow.FlowCollector

internal class EndClassCollector(
    private val activity: AIMathActivity,
) : FlowCollector<SystemNotifyModel> {

    /**
     * The model's fields are never read, so every emission leads to the same shutdown and dialog.
     */
    override suspend fun emit(value: SystemNotifyModel) {
        activity.liveRoom.quitRoom()
        activity.videoPlayer?.destroy()
        val title = activity.getString(R.string.already_end_class_tips)
        val content = activity.getString(R.string.see_you)
        val dialog = TipsDialog(title, content)
        dialog.setOnConfirmListener {
            // Confirming the dialog goes through the back dispatcher, just as a system back press
            // would.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        activity.replaceFragment(R.id.loading_container, dialog)
    }
}
