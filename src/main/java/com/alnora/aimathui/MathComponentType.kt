/*
 * Maps stored integer codes to component kinds, with a fallback for unknown codes.
 */
package com.alnora.aimathui

enum class MathComponentType(val type: Int) {

    VIDEO(1), IMAGE(2), WEBVIEW(3);

    companion object {
        @JvmStatic
        fun from(type: Int): MathComponentType {
            // Scans entries in order, so from(7) matches nothing and returns VIDEO.
            return MathComponentType.entries.firstOrNull {
                it.type == type
            } ?: VIDEO
        }
    }
}
