/*
 * Forwards each SwapInfo to the activity, which swaps the content of its main area.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

private class SwapInfoCollector(private val activity: LiveStudentTripleActivity): FlowCollector<SwapInfo> {
    override suspend fun emit(swapInfo: SwapInfo) {
        applySwapInfo(swapInfo)
    }

    private suspend fun applySwapInfo(swapInfo: SwapInfo) {
        // The value is passed through unchanged.
        activity.swapMainArea(swapInfo)
    }
}
