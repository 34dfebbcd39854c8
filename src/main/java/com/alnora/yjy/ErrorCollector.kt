/*
 * Receives room errors from a flow and passes each one, unfiltered, to the activity's showError.
 */
package com.alnora.yjy

import com.alnora.v5livecore.context.V5Error
import kotlinx.coroutines.flow.FlowCollector

/**
 * 房间发生错误
 */
internal class ErrorCollector(val activity: AIYjyActivity) : FlowCollector<V5Error> {

    override suspend fun emit(value: V5Error) {
        showError(value)
    }

    private fun showError(it: V5Error) {
        activity.showError(it)
    }
}
