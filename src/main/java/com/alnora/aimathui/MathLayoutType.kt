/*
 * Converts integer layout codes into layout constants.
 */
package com.alnora.aimathui

enum class MathLayoutType(val type: Int) {
    OCY(1), NORMAL(2), SMALL(3);

    companion object {
        @JvmStatic
        fun from(type: Int): MathLayoutType {
            // The first matching code wins, and unmatched input like 9 yields NORMAL.
            return MathLayoutType.entries.firstOrNull {
                it.type == type
            } ?: NORMAL
        }
    }
}
