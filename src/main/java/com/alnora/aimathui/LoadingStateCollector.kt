/*
 * Removes the loading fragment when the flow emits true; false values leave the current state
 * untouched.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 为 true 时移除加载页
 */
internal class LoadingStateCollector(private val activity: AIMathActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleLoadingState(value)
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) activity.removeLoadingFragment()
    }
}
