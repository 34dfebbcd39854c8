package com.alnora.v5livecore.download

import kotlin.jvm.JvmStatic

/**
 * 枚举类用于表示下载任务的不同状态。
 *
 * @property INITIAL 初始状态。
 * @property DOWNLOADING 下载中状态。
 * @property PAUSED 暂停状态。
 * @property COMPLETED 下载完成状态。
 * @property FAILED 下载失败状态。
 */
enum class DownloadStatus(val type: String) {

    INITIAL("initial"),        // 初始状态
    DOWNLOADING("downloading"), // 下载中
    PAUSED("paused"),          // 暂停
    COMPLETED("completed"),    // 下载完成
    FAILED("failed");          // 下载失败

    /**
     * Returns the same lowercase string that from() accepts, so the two round-trip for every
     * entry.
     */
    fun getValue(): String {
        return type
    }

    companion object {
        /**
         * 根据给定的字符串值获取对应的 `DownloadStatus` 枚举成员。
         *
         * @param type 下载状态的字符串表示。
         * @return 返回对应的 `DownloadStatus` 枚举成员。
         * @throws NoSuchElementException 如果找不到匹配的状态，则抛出此异常。
         */
        @JvmStatic
        fun from(type: String): DownloadStatus {
            // Matching is exact and case-sensitive, so "Paused" or "paused " also throws.
            return entries.first { it.type == type }
        }
    }

}
