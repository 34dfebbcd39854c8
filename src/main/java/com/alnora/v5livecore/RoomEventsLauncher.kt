/*
 * launch suspends while collecting the view model's room events into a RoomEventsCollector bound
 * to this room.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

private class RoomEventsLauncher(
    private val viewModel: RoomViewModel,
    private val liveRoom: LiveRoomImpl,
) {

    suspend fun launch() {
        viewModel.observeRoomEvents().collect(RoomEventsCollector(liveRoom))
    }
}
