/*
 * Passes each emitted NextRoomInfo to the activity, which shows the view for switching to the next
 * room.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.NextRoomInfo

import kotlinx.coroutines.flow.FlowCollector

internal class NextRoomInfoCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{

    private suspend fun handleNextRoomInfo(nextRoomInfo: NextRoomInfo) = activity.showSwitchNextRoomView(nextRoomInfo)

    /**
     * A value that is not a NextRoomInfo fails the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handleNextRoomInfo(value as NextRoomInfo)

}
