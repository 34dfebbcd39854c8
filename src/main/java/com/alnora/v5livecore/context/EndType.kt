/*
 * Maps integer terminal codes 0 through 6 to client platforms, exposing the code both as type and
 * through getValue, and resolving codes back with from.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 终端类型，枚举类
 */
enum class EndType(val type: Int) {

    PC_HTML(0),

    PC_CLIENT(1),

    H5(2),

    IOS(3),

    ANDROID(4),

    PC_MAC_CLIENT(5),

    MINI_PROGRAM(6);

    /**
     * 获取当前枚举的值
     */
    fun getValue(): Int = this.type

    companion object {

        /**
         * 查询终端类型，根据传入值尝试返回对应枚举<br>
         * 如果无法匹配，返回 ANDROID
         * @param type Int
         * @return EndType
         */
        @JvmStatic
        fun from(type: Int): EndType {
            for (et in entries) {
                if (et.type == type) {
                    return et
                }
            }
            // A code of 8 thus resolves to ANDROID, the same as a real 4.
            return ANDROID
        }
    }
}
