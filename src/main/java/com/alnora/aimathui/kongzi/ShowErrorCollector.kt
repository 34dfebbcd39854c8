/*
 * Passes each V5Error from a flow straight to the activity's showError, with no showDialog check
 * or room teardown.
 */
package com.alnora.aimathui.kongzi

import com.alnora.v5livecore.context.V5Error
import kotlinx.coroutines.flow.FlowCollector

class ShowErrorCollector(private val activity: AIKZActivity) : FlowCollector<V5Error> {

    override suspend fun emit(value: V5Error) =
        handleShowError(value)

    private suspend fun handleShowError(e: V5Error) {
        activity.showError(e)
    }
}
