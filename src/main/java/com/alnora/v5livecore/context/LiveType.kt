/*
 * Maps integer live-stream codes to WebRtc or LivePlayer and back, with from scanning entries for
 * a matching value.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 直播类型，枚举类
 */
enum class LiveType(val value: Int) {

    WebRtc(0),

    LivePlayer(1);

    companion object {

        /**
         * 查询直播类型，根据传入值尝试返回对应类型枚举<br>
         * 如果无法匹配，返回 WebRtc
         * @param type Int
         * @return LiveType
         */
        @JvmStatic
        fun from(type: Int): LiveType {
            for (lt in entries) {
                if (lt.value == type) {
                    return lt
                }
            }
            // So an unknown code like 3 selects WebRtc, the same as a real 0.
            return WebRtc
        }
    }
}
