/*
 * Maps integer message type codes to their enum values.
 */
package com.alnora.v5livecore.context

enum class MsgType(
    val value: Int
) {

    UN_KNOW(-1),

    TEXT(1),
    IMAGE(2),
    EMOJI(3);

    companion object {
        @JvmStatic
        fun from(value: Int): MsgType {
            // Codes other than -1, 1, 2 or 3 resolve to UN_KNOW.
            return entries.find { it.value == value } ?: UN_KNOW
        }
    }
}
