/*
 * Collects V5Error values from a flow and, once the room has been joined, destroys the video
 * player on errors flagged to show a dialog.
 */
package com.alnora.aimathui

import com.alnora.v5livecore.context.V5Error
import kotlinx.coroutines.flow.FlowCollector

/**
 * 错误处理
 */
internal class ErrorCollector(private val activity: AIMathActivity) : FlowCollector<V5Error> {
    override suspend fun emit(value: V5Error) {
        handleError(value)
    }

    private fun handleError(e: V5Error) {
        // 已加入直播间时，遇到致命错误则销毁播放器
        if (activity.joinRoomResult != null && e.showDialog) {
            activity.videoPlayer?.destroy()
        }
    }
}
