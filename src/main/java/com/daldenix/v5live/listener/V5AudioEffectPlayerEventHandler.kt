package com.daldenix.v5live.listener

import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState

/** State changes of the effects of a V5AudioEffectPlayer. */
fun interface V5AudioEffectPlayerEventHandler {
    fun onAudioEffectPlayerStateChanged(effectId: Int, state: V5AudioPlayerState, error: V5AudioPlayerError)
}
