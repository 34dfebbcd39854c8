/*
 * Shows or hides the activity's chat container for each emitted setting, and creates the chat the
 * first time it is needed.
 */
package com.alnora.aimathui

import android.view.View

import com.alnora.aimathui.model.CommentSettingModel

import kotlinx.coroutines.flow.FlowCollector

internal class CommentSettingCollector(
    private val activity: AIMathActivity,
) : FlowCollector<CommentSettingModel> {

    override suspend fun emit(value: CommentSettingModel) {
        // initChat runs only for a visible setting while chatFragment is still null, so a hidden
        // setting never creates the chat.
        if (value.visible && activity.chatFragment == null) {
            activity.initChat()
        }
        activity.chatContainer.visibility = if (value.visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
