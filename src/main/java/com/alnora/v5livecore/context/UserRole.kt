/*
 * Pairs each user role with an integer code and turns a code back into its role.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

enum class UserRole(val type: Int) {
    STUDENT(0),
    TEACHER(1),
    ASSISTANT(2),
    OTHER(3);

    fun getValue(): Int {
        return type
    }

    companion object {
        @JvmStatic
        fun from(type: Int): UserRole {
            // Any unmatched code, e.g. 7, yields STUDENT.
            return entries.firstOrNull { it.type == type } ?: STUDENT
        }
    }
}
