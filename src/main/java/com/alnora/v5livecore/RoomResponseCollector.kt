/*
 * Passes each server join response, including a null one, to the stored room result; responses
 * arriving while roomResult is null are dropped.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import kotlinx.coroutines.flow.FlowCollector

private class RoomResponseCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<JoinRoomResponse?> {

    override suspend fun emit(value: JoinRoomResponse?) {
        liveRoom.roomResult?.apply {
            // 更新服务器返回的信息
            updateRoomServerResponse(value)
        }
    }
}
