/*
 * Converts between room types and their integer codes; getValue returns the code and from reverses
 * it.
 */
package com.alnora.v5livecore.context

/**
 * 房间类型
 */

enum class RoomType(val type: Int) {
    /**
     * 双人
     */
    ONE_TO_ONE(1),
    /**
     * 双人辩论
     */
    TRIPLE_SCREEN(2),
    /**
     * 双师一对一
     */
    DUAL_TEACHER(3);

    fun getValue(): Int {
        return type
    }

    companion object {
        @JvmStatic
        fun from(type: Int): RoomType {
            // Unmatched codes, such as 0, fall back to TRIPLE_SCREEN.
            return entries.firstOrNull {
                it.type == type
            } ?: TRIPLE_SCREEN
        }
    }

}
