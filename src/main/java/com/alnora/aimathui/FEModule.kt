/*
 * Maps front-end module type strings to enum constants; each constant carries the exact string it
 * is matched against.
 */
package com.alnora.aimathui

// 前端模块
enum class FEModule(val type: String) {
    VIDEO_PLAYER("VIDEO_PLAYER"),       // 视频播放器
    STUDENT_MIC("STUDENT_MIC"),         // 允许说话
    SCREEN_MASK("SCREEN_MASK"),         // 视频黑屏、视频转聊天、聊天转视频类
    SYSTEM("SYSTEM"),                   // 系统消息类
    SYSTEM_NOTIFY("SYSTEM_NOTIFY"),     // 系统通知类
    COMMENT("COMMENT"),                 // 评论浮层
    DHUMAN_ROOM("DHUMAN_ROOM"),         // 数字人加载状态
    IMAGE_PLAYER("IMAGE_PLAYER"),       // 图片播放器
    QUESTION("QUESTION"),
    BOARD_PLAYER("BOARD_PLAYER"),       // 白板
    WORD_PLAYER("WORD_PLAYER"),         // 纯文字展示
    STUDY_PROCESS("STUDY_PROCESS"),     // 学习进度
    CLASS_ROOM("CLASS_ROOM");           // 教室

    /**
     * from checks the constants in declaration order using exact, case-sensitive comparison, so
     * "video_player" matches nothing and falls back to the default.
     */
    companion object {
        // 未匹配时默认为VIDEO_PLAYER
        @JvmStatic
        fun from(type: String): FEModule = values().firstOrNull { it.type == type } ?: VIDEO_PLAYER
    }
}
