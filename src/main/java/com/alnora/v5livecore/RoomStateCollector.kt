/*
 * Each room-state event marks the stored room result as started and then records the class start
 * time; it is skipped while roomResult is null.
 */
package com.alnora.v5livecore

import kotlinx.coroutines.flow.FlowCollector

private class RoomStateCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        liveRoom.roomResult?.updateStarted(started = true)
        liveRoom.roomResult?.updateClassStartTime()
    }
}
