package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

/**
 * 水印位置枚举类
 *
 * 该枚举类定义了水印在屏幕上的四个可能位置。
 *
 * @property LT 左上角
 * @property RT 右上角
 * @property LB 左下角
 * @property RB 右下角
 *
 * @property value 每个位置对应的整数值
 */
enum class WatermarkPosition(val value: Int) {
    /**
     * Codes start at 1, not 0, so a 0 passed to from() falls back to LT.
     */
    LT(1),
    RT(2),
    LB(3),
    RB(4);

    /**
     * 伴生对象，提供静态方法
     */
    companion object {

        /**
         * 从整数值获取对应的 WatermarkPosition
         *
         * @param value Int
         * @return WatermarkPosition 对应的枚举值，找不到匹配项时返回 LT
         */
        @JvmStatic
        fun from(value: Int): WatermarkPosition {
            return entries.firstOrNull { it.value == value } ?: LT
        }
    }
}
