/*
 * Sorts room errors by isFatal: fatal ones shut down the player, room and RTC engine, then show a
 * dialog or error screen; other errors only show a short message.
 */
package com.alnora.yjy

import com.alnora.aimathui.R
import com.alnora.v5baseui.utils.showMessage
import com.alnora.v5livecore.context.V5Error
import kotlinx.coroutines.flow.FlowCollector

/**
 * 房间错误处理
 */
internal class RoomErrorCollector(val activity: AIYjyActivity) : FlowCollector<V5Error> {

    override suspend fun emit(value: V5Error) {
        onRoomError(value)
    }

    private fun onRoomError(it: V5Error) {
        if (it.isFatal()) {
            activity.videoPlayer?.destroy()
            // 销毁房间
            activity.liveRoom.quitRoom()
            activity.rtcEngine = null
            // 登录冲突
            if (it.code() == 3100) {
                val title = activity.getString(R.string.login_conflict)
                val content = activity.getString(R.string.login_conflict_content)
                activity.showSystemNotifyDialog(title, content)
            } else {
                activity.showError(it)
            }
        } else {
            // The room keeps running; only code and message are shown on the root view.
            showMessage(
                activity.viewBinding.root,
                "code: ${it.code()}, message: ${it.message()}"
            )
        }
    }
}
