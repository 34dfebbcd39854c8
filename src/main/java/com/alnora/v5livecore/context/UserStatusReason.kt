/*
 * Pairs each status reason with an integer code and turns a code back into its reason.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

enum class UserStatusReason(val value: Int) {
    BACKGROUND(0),
    LOSE_FOCUS(1);

    companion object {
        @JvmStatic
        fun from(type: Int): UserStatusReason {
            // Any unmatched code, e.g. 5, yields LOSE_FOCUS.
            return entries.firstOrNull { it.value == type } ?: LOSE_FOCUS
        }
    }
}
