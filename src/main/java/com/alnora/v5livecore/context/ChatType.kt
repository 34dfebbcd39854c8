/*
 * Maps an integer code to a chat type; any code other than 0 or 1 yields ChatRoom.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

enum class ChatType(val value: Int) {
    Group(0), Single(1), ChatRoom(2);

    companion object {
        @JvmStatic
        fun from(value: Int): ChatType {
            return entries.find { it.value == value } ?: ChatRoom
        }
    }

}
