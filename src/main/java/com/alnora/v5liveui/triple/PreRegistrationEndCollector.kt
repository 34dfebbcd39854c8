/*
 * Reacts to a pre-registration end by showing a time-finished tip at the top of the main
 * container.
 */
package com.alnora.v5liveui.triple

import android.view.Gravity

import com.alnora.v5baseui.R
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel

import kotlinx.coroutines.flow.FlowCollector

internal class PreRegistrationEndCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{

    private suspend fun handlePreRegistrationEnd(preRegistrationModel: PreRegistrationModel) {
        // The text is a fixed string resource, so the tip is the same for every model.
        val toast = activity.getString(R.string.pre_registration_time_finish)
        // TOP or CENTER_HORIZONTAL combines the two gravity flags, placing the tip at the top
        // centre.
        activity.viewBinding.mainContainer.showTip(toast, gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * The cast to PreRegistrationModel is checked at runtime, so any other type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handlePreRegistrationEnd(value as PreRegistrationModel)
}
