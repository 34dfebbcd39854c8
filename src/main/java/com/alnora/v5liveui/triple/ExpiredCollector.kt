package com.alnora.v5liveui.triple

import com.alnora.v5livecore.context.V5Error

import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        activity.apply {
            // The class-end layout is refreshed without replay only while the float hint view is
            // showing.
            if(viewBinding.commonFloatHintView.isShow()) {
                showClassEndLayout(needReplay = false)
            }
            // The room is quit before the expiry error is shown: CLASS_EXPIRED_ERROR (3202; 3006 is the final-class-end code).
            liveRoom.quitRoom()
            showError(V5Error(3202, "\u76f4\u64ad\u95f4\u5df2\u8fc7\u671f"))
        }
    }
}
