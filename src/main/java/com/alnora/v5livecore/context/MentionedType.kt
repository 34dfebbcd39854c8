/*
 * Maps an integer mention-scope code to its enum; unknown codes fall back to ALL.
 */
package com.alnora.v5livecore.context

enum class MentionedType(
    val value: Int
) {
    // 全体成员
    ALL(1),

    // 提醒指定的人
    PART(2);

    companion object {
        @JvmStatic
        fun from(value: Int): MentionedType {
            return entries.find { it.value == value } ?: ALL
        }
    }
}
