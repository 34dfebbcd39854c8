package com.daldenix.v5live.enums

/** Where mixed audio goes: played locally, sent to the room, or both. */
enum class V5AudioMixingType(val type: Int) {
    AUDIO_MIXING_TYPE_PLAYOUT(0),
    AUDIO_MIXING_TYPE_PUBLISH(1),
    AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH(2)
}
