/*
 * Each emission, whatever its value, marks the stored room result started and stamps the class
 * start time.
 */
package com.alnora.v5livecore

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressUpdateCollector<T>(private val liveRoom: LiveRoomImpl) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        liveRoom.roomResult?.updateStarted(true)
        liveRoom.roomResult?.updateClassStartTime()
    }
}
