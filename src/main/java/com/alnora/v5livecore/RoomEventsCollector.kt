/*
 * Each room event, whatever its value, marks the stored room result, if any, as not started.
 */
package com.alnora.v5livecore

import kotlinx.coroutines.flow.FlowCollector

private class RoomEventsCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        liveRoom.roomResult?.updateStarted(started = false)
    }
}
