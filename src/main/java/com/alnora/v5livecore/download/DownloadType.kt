package com.alnora.v5livecore.download

import kotlin.jvm.JvmStatic

/**
 * 枚举类表示下载内容的不同类型。
 *
 * @property PATCH_RESOURCE 补丁资源下载类型
 * @property FULL_RESOURCE 完整资源下载类型
 * @property VIDEO 视频下载类型
 * @property SIGNAL 信号下载类型
 * @property PLAYBACK 回放下载类型
 * @property OTHER 其他类型下载
 */
enum class DownloadType(val value: Int) {

    PATCH_RESOURCE(0),   // 补丁资源
    FULL_RESOURCE(1),    // 完整资源
    VIDEO(2),            // 视频
    SIGNAL(3),           // 信号
    PLAYBACK(4),        // 回放
    OTHER(5);            // 其他

    companion object {
        /**
         * 根据枚举编号值返回对应的 DownloadType 枚举实例。
         *
         * @param value 枚举编号值
         * @return 对应的 DownloadType 枚举实例
         * @throws NoSuchElementException 如果找不到对应的枚举实例，则抛出异常
         */
        @JvmStatic
        fun from(value: Int): DownloadType {
            // Matches the explicit code, not the ordinal. They coincide as 0–5 today, but
            // reordering entries leaves the codes unchanged. Both 6 and -1 throw.
            return entries.first { it.value == value }
        }
    }

}
