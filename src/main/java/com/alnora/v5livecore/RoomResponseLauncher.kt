/*
 * launch suspends while collecting room responses from the view model, forwarding each to a
 * RoomResponseCollector for this room.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

private class RoomResponseLauncher(
    private val viewModel: RoomViewModel,
    private val liveRoom: LiveRoomImpl,
) {

    suspend fun launch() {
        viewModel.observeRoomResponse().collect(RoomResponseCollector(liveRoom))
    }
}
