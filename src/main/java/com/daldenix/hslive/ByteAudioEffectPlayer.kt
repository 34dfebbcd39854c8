/*
 * Adapts the engine's RTCVideo audio effect player to the V5AudioEffectPlayer interface. Most
 * methods pass the effect ID and arguments straight through and return the engine's Int result
 * unchanged. Only setEventHandler and start translate between types: the first wraps the V5
 * handler in an engine callback, and the second builds an engine config from a
 * V5AudioEffectConfig. The engine player is fetched lazily, so constructing this class does not
 * touch it.
 */
package com.daldenix.hslive

import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.data.AudioEffectPlayerConfig
import com.ss.bytertc.engine.data.AudioMixingType
import com.daldenix.v5live.V5AudioEffectPlayer
import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState
import com.daldenix.v5live.listener.V5AudioEffectPlayerEventHandler
import com.daldenix.v5live.model.V5AudioEffectConfig

class ByteAudioEffectPlayer(rtcVideo: RTCVideo): V5AudioEffectPlayer {

    /**
     * The player is read from rtcVideo on the first call and reused afterwards.
     */
    private val effectPlayer by lazy {
        rtcVideo.audioEffectPlayer
    }

    override fun getDuration(effectID: Int): Int = effectPlayer.getDuration(effectID)

    override fun pause(effectID: Int): Int = effectPlayer.pause(effectID)

    override fun preload(effectID: Int, filePath: String): Int = effectPlayer.preload(effectID, filePath)

    override fun resume(effectID: Int): Int = effectPlayer.resume(effectID)

    /**
     * Engine state and error values are converted through their integer value() into the V5 enums
     * via from(), so the two enums must agree on those numbers.
     */
    override fun setEventHandler(handler: V5AudioEffectPlayerEventHandler): Int = effectPlayer.setEventHandler { effectID, state, error -> handler.onAudioEffectPlayerStateChanged(effectID, V5AudioPlayerState.from(state.value()),V5AudioPlayerError.from(error.value())) }

    override fun setVolume(effectID: Int, volume: Int): Int = effectPlayer.setVolume(effectID, volume)

    override fun start(effectID: Int, filePath: String, config: V5AudioEffectConfig): Int {
        val byteConfig = AudioEffectPlayerConfig()
        byteConfig.let {
            // This maps the three mixing types one to one; the when is exhaustive, so any new V5
            // type has to be added here.
            it.type = when(config.mixingType) {
                V5AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT -> AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT
                V5AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH -> AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH
                V5AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH -> AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
            }
            it.playCount = config.playCount
            it.startPos = config.startPos
            it.pitch = config.pitch
        }
        // The engine's return code is passed back to the caller as is.
        return effectPlayer.start(effectID, filePath, byteConfig)
    }

    override fun stop(effectID: Int): Int = effectPlayer.stop(effectID)

    override fun unload(effectID: Int): Int = effectPlayer.unload(effectID)

}
