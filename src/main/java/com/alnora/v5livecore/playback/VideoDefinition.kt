/*
 * Maps video heights to definitions; fromValue returns P360 for unlisted values, e.g. 480.
 */
package com.alnora.v5livecore.playback

enum class VideoDefinition(val value: Int) {
    P180(180),
    P360(360),
    P540(540),
    P720(720),
    P1080(1080);

    companion object {
        fun fromValue(value: Int) = VideoDefinition.entries.find { it.value == value } ?: P360
    }
}
