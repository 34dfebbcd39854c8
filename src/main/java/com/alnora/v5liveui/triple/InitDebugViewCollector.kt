/*
 * Collects a Boolean flow and passes each value to the activity to show or hide its debug view.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

class InitDebugViewCollector(private val activity: LiveStudentTripleActivity): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onDebugViewVisibilityChanged(value)
    }

    private fun onDebugViewVisibilityChanged(value: Boolean) {
        activity.showDebugView(value)
    }
}
