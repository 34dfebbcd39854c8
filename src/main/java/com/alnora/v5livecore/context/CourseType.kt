/*
 * Maps integer room-form codes to single or combo constants and back, with from doing a linear
 * scan over entries.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 房间形态，枚举类
 */
enum class CourseType(val value: Int) {

    SINGLE(0),

    COMBO(1);

    companion object {

        /**
         * 查询房间形态，根据传入值尝试返回对应枚举<br>
         * 如果无法匹配，返回 SINGLE
         * @param type Int
         * @return CourseType
         */
        @JvmStatic
        fun from(type: Int): CourseType {
            for (ct in entries) {
                if (ct.value == type) {
                    return ct
                }
            }
            // An unknown code like -1 therefore comes back as SINGLE, the same as 0.
            return SINGLE
        }
    }
}
