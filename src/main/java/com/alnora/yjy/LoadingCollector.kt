/*
 * Watches the loading state and removes the activity's loading fragment when true is emitted;
 * false does nothing.
 */
package com.alnora.yjy

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载完成后移除加载页
 */
internal class LoadingCollector(val activity: AIYjyActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onLoadingChanged(value)
    }

    private fun onLoadingChanged(it: Boolean) {
        if (it) {
            activity.removeLoadingFragment()
        }
    }
}
