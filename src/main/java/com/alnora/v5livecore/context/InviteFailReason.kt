/*
 * Maps integer codes 0 through 4 to reasons an invitation failed, so a received code can be turned
 * into an enum with from.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 邀请失败的原因代码，枚举类
 */
enum class InviteFailReason(val value: Int) {

    NO_REASON(0),

    REJECT(1),

    TIMEOUT(2),

    ALREADY_INVITED(3),

    NO_MEDIA_PERMISSION(4);

    companion object {

        /**
         * 查询原因类型，根据传入值尝试返回对应枚举<br>
         * 如果无法匹配，返回 REJECT
         * @param type Int
         * @return InviteFailReason
         */
        @JvmStatic
        fun from(type: Int): InviteFailReason {
            for (wr in entries) {
                if (wr.value == type) {
                    return wr
                }
            }
            // Unknown codes such as 7 become REJECT rather than NO_REASON, so they read the same
            // as a real 1.
            return REJECT
        }
    }
}
