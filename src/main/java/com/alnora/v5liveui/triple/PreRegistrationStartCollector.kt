/*
 * Reacts to a pre-registration start in a fixed order: it logs the model, opens the
 * pre-registration dialog, shows the menu's pre-registration entry and closes the menu layout.
 */
package com.alnora.v5liveui.triple

import android.view.View

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel

import kotlinx.coroutines.flow.FlowCollector

internal class PreRegistrationStartCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{

    private suspend fun handlePreRegistrationStart(preRegistrationModel: PreRegistrationModel) {
        // The tag is taken from the activity, so these entries are logged under the activity's
        // tag.
        V5Logger.debug(activity.tag(), "preRegistration start $preRegistrationModel")
        activity.showPreRegistrationDialog(preRegistrationModel)
        // This step only makes the entry visible; nothing in this collector hides it again.
        activity.viewBinding.menuLayout.preRegistrationLl.visibility = View.VISIBLE
        activity.closeMenuLayout()
    }

    /**
     * The cast to PreRegistrationModel is checked at runtime; any other type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handlePreRegistrationStart(value as PreRegistrationModel)
}
