/*
 * Maps codes 1 to 4 to watermark corners; fromPosition returns LEFT_TOP for any other code, e.g.
 * 0.
 */
package com.alnora.v5livecore.playback

enum class WatermarkPosition(val position: Int) {
    LEFT_TOP(1),
    RIGHT_TOP(2),
    RIGHT_BOTTOM(3),
    LEFT_BOTTOM(4);

    companion object {
        fun fromPosition(position: Int) = WatermarkPosition.entries.firstOrNull { it.position == position } ?: LEFT_TOP
    }
}
