/*
 * Reacts to a class-start event whatever value arrives: it marks the view as started, reloads
 * fragments, signals the class-state toast with true, then hides the end layout.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

internal class ClassStartCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{

    override suspend fun emit(value: T) {
        activity.apply {
            startedView(true)
            triggerLoadFragment("start class")
            emitShowClassStateToast(true)
            showClassEndLayout(false)
        }
    }
}
