/*
 * Maps integer screen source codes to screen types.
 */
package com.alnora.v5livecore.context

enum class ScreenType(val value: Int) {
    CAMERA(0),
    SCREEN_SHARE(1),
    DOC(2),
    IPAD(3),
    MEDIA(4),
    FLV(5);

    companion object {

        @JvmStatic
        fun from(value: Int): ScreenType {
            // Unmatched values, such as 6, resolve to DOC.
            return entries.firstOrNull { it.value == value } ?: DOC
        }
    }
}
