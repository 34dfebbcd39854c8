package com.alnora.v5liveui.triple

import com.alnora.v5livecore.context.V5Error

import kotlinx.coroutines.flow.FlowCollector

private class ClassExpiredCollector<T>(private val activity: LiveStudentTripleActivity): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The end layout is hidden only while the float hint view is showing.
        if(activity.viewBinding.commonFloatHintView.isShow) {
            activity.showClassEndLayout(false)
        }
        // Quit the room first, then report CLASS_EXPIRED_ERROR (3202; 3006 is the final-class-end code).
        activity.liveRoom.quitRoom()
        activity.showError(V5Error(3202, "直播间已过期"))
    }
}
