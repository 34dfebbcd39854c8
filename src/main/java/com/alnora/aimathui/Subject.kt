/*
 * Maps integer subject codes 1 to 7 onto subject constants.
 */
package com.alnora.aimathui

enum class Subject(val type: Int) {
    CHINESE(1), MATH(2), ENGLISH(3), PHYSICS(4), QUANTITY(5), CHEMISTRY(6), COMPREHENSIVE(7),;

    companion object {
        @JvmStatic
        fun from(type: Int): Subject {
            // An unmatched code such as 0 returns ENGLISH rather than failing.
            return entries.firstOrNull {
                it.type == type
            } ?: ENGLISH
        }
    }
}
