/*
 * Supplies the pre-registration view model for playback, where every query reports nothing and
 * every submission is refused.
 */
package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.viewmodels.PreRegistrationVM
import kotlinx.coroutines.flow.emptyFlow

/** A recording replays no polls: no starts or ends, nothing to answer. */
class PreRegistrationViewModel(val context: PlaybackContext) : BaseViewModel(context), PreRegistrationVM {
    /**
     * Both flows complete at once without emitting, so collectors finish immediately.
     */
    override fun sampledPreRegistrationStartFlow() = emptyFlow<PreRegistrationModel>()
    override fun preRegistrationFlow() = emptyFlow<PreRegistrationModel>()
    override fun getCurrentPreRegistration(): PreRegistrationModel? = null
    /**
     * The submission fails synchronously: the callback runs on the caller's thread with false and
     * error 3032 before this method returns.
     */
    override fun submitPreRegistration(id: Int, channelManagerID: String, selected: List<Int>, callback: (Boolean, V5Error?) -> Unit) =
        callback(false, V5Error(3032, "回放中不能提交"))

    /**
     * There is nothing to release, since this class keeps no pre-registration state.
     */
    override fun clear() {
    }
}
