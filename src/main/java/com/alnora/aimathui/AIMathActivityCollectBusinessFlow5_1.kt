/*
 * Ends a voice-response wait each time Unit is emitted: it hides the waiting view, cancels the cue
 * animator if one exists and closes the mic.
 */
package com.alnora.aimathui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * 语音等待
 */
internal class AIMathActivityCollectBusinessFlow5_1(
    private val activity: AIMathActivity
) : FlowCollector<Unit> {
    override suspend fun emit(it: Unit) {
        onResponseWaitEnded(it)
    }

    suspend fun onResponseWaitEnded(it: Unit) {
        activity.apply {
            viewBinding.responseWaitting.root.visibility = View.GONE
            cueAnimator?.cancel()
            closeMic()
        }
    }
}
