package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import kotlinx.coroutines.flow.Flow

/** Pre-registration polls: start (sampled), end, the current poll and submitting answers. */
interface PreRegistrationVM {
    fun sampledPreRegistrationStartFlow(): Flow<PreRegistrationModel>
    /** Polls that ended. */
    fun preRegistrationFlow(): Flow<PreRegistrationModel>
    fun getCurrentPreRegistration(): PreRegistrationModel?
    fun submitPreRegistration(id: Int, channelManagerID: String, selected: List<Int>, callback: (Boolean, V5Error?) -> Unit)
}
