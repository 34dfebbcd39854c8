/*
 * Runs after the room is joined: it stores the room info and copies the session, stream and layout
 * fields from the init response if there is one. On a reconnect it only sends RECONNECTED. On a
 * first join it sets up RTC, the seek bar and the menu, then sends initReady. Together with
 * ServerReadyCollector it calls onAINextRoomReady once both join and server ready have happened,
 * in either order.
 */
package com.alnora.yjy

import com.alnora.aimathui.FEModule
import com.alnora.aimathui.MathLayoutType
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进入房间成功
 */
internal class RoomJoinedCollector(val activity: AIYjyActivity) : FlowCollector<JoinRoomResult> {

    override suspend fun emit(value: JoinRoomResult) {
        onRoomJoined(value)
    }

    private fun onRoomJoined(it: JoinRoomResult) {
        // Set before the ready check, so that ServerReadyCollector sees a non-null value if the
        // server becomes ready later.
        activity.joinRoomResult = activity.liveRoom.roomInfo
        val response = activity.viewModel.getInitRoomResponse()
        if (response != null) {
            activity.sessionId = response.sessionId
            activity.isRTCStream = response.classRoomInfo.stream
            activity.dHumanUid = response.classRoomInfo.dhumanTid
            activity.vtUid = response.classRoomInfo.videoTid
            activity.layoutType = MathLayoutType.findByType(response.layoutType)
        }
        if (activity.liveRoom.roomInfo.isReconnect) {
            // 断线重连成功
            activity.viewModel.sendFEEvent(FEModule.CLASS_ROOM, "CLASS_ROOM.RECONNECTED", null)
        } else {
            activity.initRTC()
            activity.initSeekBar()
            activity.initMenu()
            activity.viewModel.sendFEEvent(FEModule.CLASS_ROOM, "CLASS_ROOM.initReady", null)

            //服务器也准备好了
            if (activity.serverReady) {
                activity.onAINextRoomReady()
            }
        }
    }
}
