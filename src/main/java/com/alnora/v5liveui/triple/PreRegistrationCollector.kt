/*
 * Shows the pre-registration dialog on each emission; the PreRegistration value is received but
 * its fields are not read.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.preregistration.PreRegistration

import kotlinx.coroutines.flow.FlowCollector

private class PreRegistrationCollector(private val activity: LiveStudentTripleActivity): FlowCollector<PreRegistration> {
    override suspend fun emit(value: PreRegistration) {
        onPreRegistration(value)
    }

    private suspend fun onPreRegistration(preRegistration: PreRegistration) {
        // The same dialog opens each time, whatever the emitted value contains.
        activity.showPreRegistrationDialog()
    }
}
