package com.alnora.v5liveui.triple.active

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emitted values are never read; each emission only acts as a signal.
 */
class RaiseHandStateCollector<T>(
    private val fragment: LiveStudentActiveControlFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cleared on every emission, whatever the value or current state, so the next hand toggle
        // is accepted.
        fragment.isHandUpdating = false
        // A pending hand-raise request is withdrawn and the UI returns to idle
        if (fragment.raiseHandState == RaiseHandState.Request) {
            // Withdraws only the request; the user stays in the room.
            fragment.viewModel.room.speakVM.cancelRaiseHand()
            fragment.viewBinding.requestPb.stop()
            fragment.updateRaiseHandState(RaiseHandState.Idle)
        }
    }
}
