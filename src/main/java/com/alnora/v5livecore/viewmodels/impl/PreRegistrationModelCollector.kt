/*
 * Merges each list emitted by a flow into the view model's current pre-registration and routes the
 * result to startFlow or endFlow. Nothing happens while there is no current model.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PreRegistrationModelCollector(
    private val viewModel: PreRegistrationViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<List<PreRegistrationModel>> {
    override suspend fun emit(value: List<PreRegistrationModel>) {
        emitModels(value)
    }

    suspend fun emitModels(value: List<PreRegistrationModel>) {
        // Only the first list element counts, and later entries are ignored; an empty list falls
        // through to the run block below.
        viewModel.getCurrentPreRegistration()?.let { current ->
            value.firstOrNull()?.let { new ->
                // Carry the local answers and timing over to the fresh model
                new.myAnswers = current.myAnswers
                new.startTime = current.startTime
                new.roomID = current.roomID
                viewModel.saveCachedPreRegistrationModel(new)
                if (new.isValid()) {
                    viewModel.startFlow.emit(new)
                } else {
                    viewModel.endFlow.emit(new)
                }
            } ?: run {
                // With no fresh model, the current one is re-sent to startFlow only while its
                // countdown is active; otherwise nothing is emitted.
                if (viewModel.isCountdownActive(current)) {
                    viewModel.startFlow.emit(current)
                }
            }
        }
    }
}
