/*
 * Reacts to a class-end event whatever value arrives: it signals the class-state toast with false,
 * shows the end layout with replay enabled, then reloads fragments.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

internal class ClassEndCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{

    override suspend fun emit(value: T) {
        activity.apply {
            emitShowClassStateToast(false)
            showClassEndLayout(needReplay = true)
            triggerLoadFragment("class end")
        }
    }
}
