/*
 * Maps integer layout codes to room layouts; any unmatched code resolves to NORMAL_OTO.
 */
package com.alnora.v5livecore.context

/**
 * 房间布局类型
 */
enum class RoomLayoutType(val value: Int) {
    /**
     * 全白板
     */
    FULL_WHITEBOARD(0),
    /**
     * 常规一对一
     */
    NORMAL_OTO(1);


    companion object {

        @JvmStatic
        fun from(type: Int): RoomLayoutType {
            // For example, from(7) returns NORMAL_OTO.
            return entries.firstOrNull { it.value == type } ?: NORMAL_OTO
        }

    }
}
