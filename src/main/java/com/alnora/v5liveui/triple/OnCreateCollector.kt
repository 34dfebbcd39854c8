/*
 * Collects a String flow and has the activity load the main-area fragment for each emitted value.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

class OnCreateCollector(private val activity: LiveStudentTripleActivity): FlowCollector<String> {

    override suspend fun emit(value: String) {
        onMainAreaChanged(value)
    }

    private fun onMainAreaChanged(value: String) {
        activity.loadMainAreaFragment(value)
    }
}
