package com.daldenix.v5live.enums

/**
 * Represents the type of RTC (Real-Time Communication) provider.
 *
 */
enum class V5RTCType(val type: Int) {
    /** Agora RTC */
    AGORA_RTC(1),

    /** ByteRTC */
    BYTE_RTC(2),

    /** TRTC */
    TRTC(3);

    companion object {
        /**
         * Returns the [V5RTCType] corresponding to the given type.
         *
         * @param type The value of the RTC type to find.
         * @return The corresponding [V5RTCType] value.
         * @throws NoSuchElementException if no matching type is found.
         */
        fun from(type: Int): V5RTCType {
            // Codes start at 1, so from(0) throws NoSuchElementException, as does any value above
            // 3.
            return V5RTCType.entries.first { it.type == type }
        }
    }
}
