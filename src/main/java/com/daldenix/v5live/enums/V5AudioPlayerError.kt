package com.daldenix.v5live.enums

/** Error of a media or audio-effect player; OK is no error. */
enum class V5AudioPlayerError(val value: Int) {
    OK(0), INVALID_PATH(1), OPEN_FAILED(2), INVALID_STATE(3), FAILED(-1);

    companion object {
        /** Unknown codes become FAILED. */
        @JvmStatic
        fun from(value: Int): V5AudioPlayerError = entries.find { it.value == value } ?: FAILED
    }
}
