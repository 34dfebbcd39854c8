/*
 * Maps an integer code to a backup type, falling back to BJY for unknown codes.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

enum class BackupType(val value: Int) {
    BJY(1), OCY(2);

    companion object {
        @JvmStatic
        fun from(type: Int): BackupType {
            return entries.find { it.value == type } ?: BJY
        }
    }
}
