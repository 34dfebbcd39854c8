/*
 * Passes each Boolean the flow emits on to the live room's current join result, where it sets the
 * hidden teacher window state.
 */
package com.alnora.v5livecore

import kotlinx.coroutines.flow.FlowCollector

internal class HiddenTeacherWindowCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onHiddenTeacherWindowChanged(value)
    }

    internal suspend fun onHiddenTeacherWindowChanged(isOpen: Boolean) {
        // If there is no current join result, the value is dropped here.
        liveRoom.currentJoinResult()?.updateHiddenTeacherWindow(isOpen)
    }
}
