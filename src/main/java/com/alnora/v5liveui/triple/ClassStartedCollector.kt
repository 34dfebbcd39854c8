/*
 * Switches the activity into its class-started layout whenever anything is emitted; the emitted
 * value itself is ignored.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

private class ClassStartedCollector<T>(private val activity: LiveStudentTripleActivity): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The steps run in this order: started view, PPT fragment, toast, then the class-end
        // layout is hidden.
        activity.startedView(true)
        activity.loadPPTFragment()
        activity.emitShowClassStateToast(true)
        activity.showClassEndLayout(false)
    }
}
