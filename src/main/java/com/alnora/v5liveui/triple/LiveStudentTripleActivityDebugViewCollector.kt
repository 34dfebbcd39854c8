/*
 * Flow collector that forwards each emitted Boolean to the activity's debug view toggle.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

class LiveStudentTripleActivityDebugViewCollector(private val activity: LiveStudentTripleActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.showDebugView(value)
    }
}
