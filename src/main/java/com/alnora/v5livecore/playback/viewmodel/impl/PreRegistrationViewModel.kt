package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.viewmodels.PreRegistrationVM

class PreRegistrationViewModel(val context: PlaybackContext) : BaseViewModel(context), PreRegistrationVM {
    /**
     * Holds no state beyond context, so clear has nothing to release.
     */
    override fun clear() {
    }
}
