package com.daldenix.v5live.enums

/**
 * Enum representing network quality levels.
 *
 */
enum class V5NetworkQuality(val type: Int) {
    /**
     * Unknown network quality.
     */
    NETWORK_QUALITY_UNKNOWN(0),

    /**
     * Excellent network quality.
     */
    NETWORK_QUALITY_EXCELLENT(1),

    /**
     * Good network quality.
     */
    NETWORK_QUALITY_GOOD(2),

    /**
     * Poor network quality.
     */
    NETWORK_QUALITY_POOR(3),

    /**
     * Bad network quality.
     */
    NETWORK_QUALITY_BAD(4),

    /**
     * Very bad network quality.
     */
    NETWORK_QUALITY_VERY_BAD(5),

    /**
     * Down network quality.
     */
    NETWORK_QUALITY_DOWN(6);

    companion object {
        /**
         * Returns the [V5NetworkQuality] corresponding to the given type.
         *
         * @param type The value of the quality type to find.
         * @return The corresponding [V5NetworkQuality] value.
         * @throws NoSuchElementException if no matching type is found.
         */
        fun from(type: Int): V5NetworkQuality {
            // Lookup matches on the stored type code, not the ordinal, so reordering entries is
            // harmless while codes stay unique. If two entries shared a code, the first declared
            // would win. Unlike V5RTCStreamType.from, there is no fallback: from(7) throws.
            return entries.first { it.type == type }
        }
    }
}
