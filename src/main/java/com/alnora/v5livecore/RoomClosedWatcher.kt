package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

/**
 * Collects the view model's room-closed flow into [RoomClosedCollector].
 */
internal class RoomClosedWatcher(
    private val viewModel: RoomViewModel,
    private val liveRoom: LiveRoomImpl,
) {

    /**
     * Suspends until the room-closed flow completes or the calling coroutine is cancelled.
     */
    suspend fun watch() {
        viewModel.observeRoomClosed().collect(RoomClosedCollector(liveRoom))
    }
}
