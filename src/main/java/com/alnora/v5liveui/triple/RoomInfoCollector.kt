/*
 * Refreshes the class-state UI whenever room info is emitted, ignoring the value and reading the
 * live room's roomInfo instead.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.http.response.JoinRoomResult

import kotlinx.coroutines.flow.FlowCollector

private class RoomInfoCollector<T>(private val activity: LiveStudentTripleActivity): FlowCollector<T> {
    override suspend fun emit(value: T) {
        activity.emitShowClassStateToast(false)
        activity.showClassEndLayout(true)
        // The wait view appears only when the class has neither ended nor any history, so
        // rejoining a finished or replayed room skips it.
        if(!activity.liveRoom.roomInfo.isClassEnd
            && !activity.liveRoom.roomInfo.hasClassHistory()) {
            val roomInfo: JoinRoomResult = activity.liveRoom.roomInfo
            activity.showWaitView(
                false,
                roomInfo.waitBg,
                roomInfo.planStartClassTime
            )
        }
    }
}
