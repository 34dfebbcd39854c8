package com.alnora.aimathui.kongzi

import com.alnora.aimathui.FEModule
import com.alnora.aimathui.MathLayoutType
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import kotlinx.coroutines.flow.FlowCollector

class RoomJoinedCollector(private val activity: AIKZActivity) : FlowCollector<JoinRoomResult> {
    override suspend fun emit(value: JoinRoomResult) = handleRoomJoined(value)

    /**
     * 房间加入
     * */
    private suspend fun handleRoomJoined(result: JoinRoomResult) {
        // Set before the server-ready check below, so ServerReadyCollector sees a non-null result
        // if its signal comes later.
        // A join after the first is a reconnect (JoinRoomResult carries no flag).
        val isReconnect = activity.joinRoomResult != null
        activity.joinRoomResult = result
        // With no init response, the session, stream, uid and layout fields keep their earlier
        // values.
        activity.viewModel.roomInfo?.let { initRoomResponse ->
            activity.sessionId = initRoomResponse.sessionId
            //是否是RTC流
            activity.isRTCStream = initRoomResponse.classRoomInfo.stream
            // AI老师uid
            activity.dHumanUid = initRoomResponse.classRoomInfo.dhumanTid
            // 视频WB 白板视频uid
            activity.vtUid = initRoomResponse.classRoomInfo.videoTid
            activity.layoutType = MathLayoutType.from(initRoomResponse.layoutType)
        }
        // A reconnect only reports the event; setup and onAINextRoomReady already ran on the first
        // join.
        if (isReconnect) {//是重连
            activity.viewModel.sendJsonMessage<Any>(FEModule.CLASS_ROOM, "CLASS_ROOM.RECONNECTED", null)
        } else {
            activity.initRTC()
            activity.initSeekBar()
            activity.initMenu()
            activity.viewModel.sendJsonMessage<Any>(FEModule.CLASS_ROOM, "CLASS_ROOM.initReady", null)
            // Whichever of room-joined and server-ready comes second calls onAINextRoomReady.
            if (activity.serverReady) {
                activity.onAINextRoomReady()
            }
        }
    }
}
