/*
 * Turns each class-size switch timeout signal into a reconnect request, logging a warning and then
 * re-emitting on the room's reconnect flow.
 */
package com.alnora.v5livecore

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import kotlinx.coroutines.flow.FlowCollector

internal class RoomChangeReconnectCollector(private val liveRoom: LiveRoomImpl) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        liveRoom.handleReconnect(value)
    }
}

/**
 * 大小班切换超时时自动重连
 */
private suspend fun LiveRoomImpl.handleReconnect(value: Unit) {
    V5Logger.warnTagged(tag(), "大小班切换超时，自动重连")
    // Unit carries no data, so only the emission itself matters.
    reconnectFlow.emit(Unit)
}
