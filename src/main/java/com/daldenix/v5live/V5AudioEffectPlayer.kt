package com.daldenix.v5live

import com.daldenix.v5live.listener.V5AudioEffectPlayerEventHandler
import com.daldenix.v5live.model.V5AudioEffectConfig

/** Plays short audio effects, each under an id. Methods return 0 on success. */
interface V5AudioEffectPlayer {
    fun preload(effectID: Int, filePath: String): Int
    fun unload(effectID: Int): Int
    fun start(effectID: Int, filePath: String, config: V5AudioEffectConfig): Int
    fun stop(effectID: Int): Int
    fun pause(effectID: Int): Int
    fun resume(effectID: Int): Int
    /** Length of the effect in ms, or a negative code. */
    fun getDuration(effectID: Int): Int
    fun setVolume(effectID: Int, volume: Int): Int
    fun setEventHandler(handler: V5AudioEffectPlayerEventHandler): Int
}
