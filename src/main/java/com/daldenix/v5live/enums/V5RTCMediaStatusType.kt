package com.daldenix.v5live.enums

/** Media of a stream, as bits: audio 1, video 2, both 3. */
enum class V5RTCMediaStatusType(val type: Int) {
    RTC_MEDIA_STREAM_TYPE_AUDIO(1),
    RTC_MEDIA_STREAM_TYPE_VIDEO(2),
    RTC_MEDIA_STREAM_TYPE_BOTH(3);

    val hasAudio get() = type and 1 != 0
    val hasVideo get() = type and 2 != 0

    companion object {
        /** The type for the given bits, or null for 0 (no media). */
        @JvmStatic
        fun from(type: Int): V5RTCMediaStatusType? = entries.find { it.type == type }
    }
}
