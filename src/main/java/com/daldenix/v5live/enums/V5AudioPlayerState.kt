package com.daldenix.v5live.enums

/** State of a media or audio-effect player. */
enum class V5AudioPlayerState(val value: Int) {
    IDLE(0), PRELOADED(1), OPENED(2), PLAYING(3), PAUSED(4), STOPPED(5), FAILED(6), FINISHED(7);

    companion object {
        /** Unknown codes become FAILED. */
        @JvmStatic
        fun from(value: Int): V5AudioPlayerState = entries.find { it.value == value } ?: FAILED

        /**
         * The code reported to JavaScript: a started player (OPENED, as TRTC reports a start) counts
         * as PLAYING.
         */
        @JvmStatic
        fun from2(state: V5AudioPlayerState): Int = (if (state == OPENED) PLAYING else state).value
    }
}
