/*
 * Collects a Boolean loading flow and removes the activity's loading fragment once true arrives;
 * false values do nothing.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.flow.FlowCollector

/**
 * AI 数学中的课程加载loading
 * */
class LoadingStateCollector(private val activity: AIKZActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) =
        handleLoadingState(value)

    private suspend fun handleLoadingState(loaded: Boolean) {
        if (loaded) {
            activity.removeLoadingFragment()
        }
    }
}
