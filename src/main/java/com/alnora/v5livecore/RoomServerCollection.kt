/*
 * Collects the view model's room-server flow into the room, suspending while collection lasts.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

internal suspend fun RoomViewModel.collectRoomServerResponses(liveRoom: LiveRoomImpl) {
    liveRoom.let { room ->
        roomServerFlow.collect(RoomServerResponseCollector(room))
    }
}
