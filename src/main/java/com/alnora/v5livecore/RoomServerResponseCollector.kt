/*
 * Applies each join-room response from the server to the room's stored join result.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RoomServerResponseCollector(private val liveRoom: LiveRoomImpl) :
    FlowCollector<JoinRoomResponse> {

    override suspend fun emit(value: JoinRoomResponse) {
        liveRoom.updateRoomServer(value)
    }
}

private fun LiveRoomImpl.updateRoomServer(response: JoinRoomResponse) {
    // Responses that arrive before a join result is stored are dropped.
    roomResult?.updateRoomServerResponse(response)
}
