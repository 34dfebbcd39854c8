/*
 * Maps mask type strings to enum constants; from compares them exactly.
 */
package com.alnora.aimathui

enum class MaskType(val type: String) {
    HIDE("hide"), // 取消遮罩
    VIDEO2CHAT("video2chat"), // 视频转聊天
    CHAT2VIDEO("chat2video"), // 聊天转视频
    RESPONSE_WAITING("response_waiting"), // 数字人发消息加载中
    CLASS_LOADING("class_loading"), // 进班加载中
    MIC_GRANT("mic_grant"); // 语音激活，展示允许说话

    /**
     * The stored strings are lowercase, so "HIDE" finds no match and falls back to the default.
     */
    companion object {
        // 未匹配时默认为VIDEO2CHAT
        @JvmStatic
        fun from(type: String): MaskType = values().firstOrNull { it.type == type } ?: VIDEO2CHAT
    }
}
