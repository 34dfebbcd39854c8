/*
 * On each room-end event, marks the stored room result as not started and as the final end of
 * class; does nothing while roomResult is null.
 */
package com.alnora.v5livecore

import kotlinx.coroutines.flow.FlowCollector

private class RoomEndCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        liveRoom.roomResult?.updateStarted(started = false)
        liveRoom.roomResult?.updateFinalEndClass(finalEndClass = true)
    }
}
