/*
 * Handles room errors from a flow. An error flagged showDialog destroys the video player and quits
 * the room, then shows either the login-conflict notice (code 3100) or the activity's error view.
 * Any other error only shows a tip.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.R
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.context.V5Error
import kotlinx.coroutines.flow.FlowCollector

class RoomErrorCollector(private val activity: AIKZActivity) : FlowCollector<V5Error> {

    override suspend fun emit(value: V5Error) =
        handleRoomError(value)

    private suspend fun handleRoomError(e: V5Error) {
        if (e.showDialog) {//拉课失败
            activity.videoPlayer?.destroy()
            activity.liveRoom.quitRoom()
            // 3100: 账号在别处登录
            if (e.code == 3100) {
                activity.showSystemNotifyDialog(
                    activity.getString(R.string.login_conflict),
                    activity.getString(R.string.login_conflict_content),
                    R.drawable.kz_ic_system_notify
                )
            } else {
                activity.showError(e)
            }
        } else {
            // The room is kept here; the tip reads like "code: 42, message: timeout".
            activity.viewBinding.root.showTip(
                "code: ${e.code}, message: ${e.message}",
            )
        }
    }
}
