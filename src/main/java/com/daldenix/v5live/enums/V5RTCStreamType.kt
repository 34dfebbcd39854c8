package com.daldenix.v5live.enums

/**
 * Represents the type of RTC (Real-Time Communication) stream.
 *
 */
enum class V5RTCStreamType(val type: Int) {

    /**
     * Main camera stream.
     */
    MAIN_CAMERA(0),

    /**
     * Screen stream.
     */
    SCREEN(1);

    /**
     * Returns the type value.
     *
     * @return The type value.
     */
    fun getValue(): Int {
        return type
    }


    companion object {
        /**
         * Returns the corresponding enum value for the given type.
         * If no match is found, returns [MAIN_CAMERA].
         *
         * @param type The type value.
         * @return The corresponding enum value.
         */
        @JvmStatic
        fun from(type: Int): V5RTCStreamType {
            // Unknown codes fold silently into MAIN_CAMERA, for example from(7) returns
            // MAIN_CAMERA, so callers cannot tell a bad code from 0.
            return entries.find { it.type == type } ?: MAIN_CAMERA
        }
    }
}
