/*
 * Maps integer room-type codes to two class-size constants and back, so a stored or transmitted
 * Int can be turned into an enum with from.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 房间类型，枚举类
 */
enum class ClassType(val value: Int) {

    SMALL_CLASS(0),

    LARGE_CLASS(1);

    companion object {

        /**
         * 查询房间类型，根据传入值尝试返回对应枚举<br>
         * 如果无法匹配，返回 LARGE_CLASS
         * @param type Int
         * @return ClassType
         */
        @JvmStatic
        fun from(type: Int): ClassType {
            for (ct in entries) {
                if (ct.value == type) {
                    return ct
                }
            }
            // So an unknown code like 7 and a real 1 both yield LARGE_CLASS and cannot be told
            // apart afterwards.
            return LARGE_CLASS
        }
    }
}
