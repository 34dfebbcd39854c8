package com.daldenix.v5live.model

import com.daldenix.v5live.enums.V5AudioMixingType

/** How an audio effect plays: where it goes, how many times, from which ms, at which pitch. */
data class V5AudioEffectConfig(
    val mixingType: V5AudioMixingType = V5AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH,
    val playCount: Int = 1,
    val startPos: Int = 0,
    val pitch: Int = 0,
)
