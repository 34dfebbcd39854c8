/*
 * Maps integer scene codes to playback or live mode.
 */
package com.alnora.v5livecore.context

/**
 * 场景模式
 */

enum class Scene(val value: Int) {
    /**
     * 回放模式
     */
    Playback(1),

    /**
     * 直播模式
     */
    Live(2);

    companion object {

        @JvmStatic
        fun from(type: Int): Scene {
            // Unknown codes, such as 0, default to Live.
            return entries.firstOrNull { it.value == type } ?: Live
        }

    }

}
