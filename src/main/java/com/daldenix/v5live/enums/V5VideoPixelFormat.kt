/*
 * Names integer pixel-format codes; from() turns any unlisted code, negative ones included, into
 * UNKNOWN.
 */
package com.daldenix.v5live.enums

/** Pixel format of a video frame. */
enum class V5VideoPixelFormat(val value: Int) {
    UNKNOWN(0), I420(1), TEXTURE_2D(2), TEXTURE_OES(3), NV21(4), RGBA(5);

    companion object {
        @JvmStatic
        fun from(value: Int): V5VideoPixelFormat = entries.find { it.value == value } ?: UNKNOWN
    }
}
