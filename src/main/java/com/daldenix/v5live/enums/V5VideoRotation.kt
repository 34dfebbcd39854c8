package com.daldenix.v5live.enums

/** Clockwise rotation of a video frame in degrees. */
enum class V5VideoRotation(val value: Int) {
    VIDEO_ROTATION_0(0), VIDEO_ROTATION_90(90), VIDEO_ROTATION_180(180), VIDEO_ROTATION_270(270);

    companion object {
        @JvmStatic
        fun from(value: Int): V5VideoRotation = entries.find { it.value == value } ?: VIDEO_ROTATION_0
    }
}
