/*
 * Maps integer document-type codes 0 through 5 to constants for static, animated, COCOS,
 * whiteboard and media documents, resolving codes back through from.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 房间文档类型，枚举类
 */
enum class DocType(val value: Int) {

    STATIC(0),

    ANIMATE(1),

    COCOS(2),

    WHITEBOARD(3),

    MEDIA_VIDEO(4),

    MEDIA_AUDIO(5);

    companion object {

        /**
         * 查询文档类型，根据传入值尝试返回对应文档枚举<br>
         * 如果无法匹配，返回 ANIMATE
         * @param value Int
         * @return DocType
         */
        @JvmStatic
        fun from(value: Int): DocType {
            for (dt in entries) {
                if (dt.value == value) {
                    return dt
                }
            }
            // An unknown code such as 9 is treated as animated, not static, so it matches a real
            // 1.
            return ANIMATE
        }
    }
}
