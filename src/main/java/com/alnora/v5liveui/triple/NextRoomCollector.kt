/*
 * Hands each next-room notice to the activity, which shows the view for switching to that room.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.NextRoomInfo

import kotlinx.coroutines.flow.FlowCollector

private class NextRoomCollector(private val activity: LiveStudentTripleActivity): FlowCollector<NextRoomInfo> {
    override suspend fun emit(value: NextRoomInfo) {
        onNextRoomInfo(value)
    }

    private fun onNextRoomInfo(info: NextRoomInfo) {
        // The whole info object is passed on unchanged.
        activity.showSwitchNextRoomView(info)
    }
}
