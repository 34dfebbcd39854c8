package com.daldenix.v5live.model

/**
 * How a media player plays a file: start on open, how many times in all, and how often (ms) it
 * reports progress.
 */
data class V5MediaPlayerConfig(
    val autoPlay: Boolean = true,
    val playCount: Int = 1,
    val playCallbackInterval: Long = 1000,
)
