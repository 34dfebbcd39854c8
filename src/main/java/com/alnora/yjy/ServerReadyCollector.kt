/*
 * Marks the server as ready and calls onAINextRoomReady if the room is already joined; otherwise
 * RoomJoinedCollector makes that call after joining.
 */
package com.alnora.yjy

import kotlinx.coroutines.flow.FlowCollector

/**
 * 服务器准备好了
 */
internal class ServerReadyCollector(val activity: AIYjyActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onServerReady(value)
    }

    private fun onServerReady(it: Unit) {
        activity.serverReady = true

        //已进入房间
        if (activity.joinRoomResult != null) {
            activity.onAINextRoomReady()
        }
    }
}
