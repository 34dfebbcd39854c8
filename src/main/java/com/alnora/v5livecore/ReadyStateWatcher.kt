package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

/**
 * Forwards the view model's ready-state flow to the join result's hidden teacher window flag.
 */
internal class ReadyStateWatcher(
    private val viewModel: RoomViewModel,
    private val liveRoom: LiveRoomImpl,
) {
    /**
     * Suspends the caller until the ready-state flow completes or its coroutine is cancelled.
     */
    suspend fun watch() {
        viewModel.observeReadyState().collect(HiddenTeacherWindowCollector(liveRoom))
    }
}
