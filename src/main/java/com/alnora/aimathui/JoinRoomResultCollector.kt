/*
 * Handles each join-room result by storing it and its sign as the token, and only on the first
 * result starts RTC and the seek bar and sends the front-end ready message.
 */
package com.alnora.aimathui

import com.alnora.v5livecore.model.http.response.JoinRoomResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到加入直播间结果
 */
internal class JoinRoomResultCollector(private val activity: AIMathActivity) : FlowCollector<JoinRoomResult> {
    override suspend fun emit(value: JoinRoomResult) {
        handleJoinRoomResult(value)
    }

    private fun handleJoinRoomResult(result: JoinRoomResult) {
        // The room reports no reconnect flag: a result after the first one is a reconnect.
        val isReconnect = activity.joinRoomResult != null
        activity.joinRoomResult = result
        activity.liveRoomParams.token = result.sign
        if (!isReconnect) {
            activity.initRTC()
            activity.initSeekBar()
            activity.viewModel.sendJsonMessage<Any>(FEModule.CLASS_ROOM, "CLASS_ROOM.initReady", null)
            // Paired with ServerReadyCollector, onAINextRoomReady is called when the second of the
            // two arrives, whether that is the join result or the server-ready signal.
            if (activity.serverReady) {
                activity.onAINextRoomReady()
            }
        }
    }
}
