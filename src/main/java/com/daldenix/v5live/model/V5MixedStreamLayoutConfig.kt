package com.daldenix.v5live.model

/** Layout of a mixed (transcoded) stream: background colour and one region per user's video. */
class V5MixedStreamLayoutConfig(
    val backgroundColor: String = "#000000",
    val regionConfigs: List<V5MixedStreamLayoutRegionConfig> = emptyList(),
) {
    /** One user's video in the mixed stream; location in pixels, alpha 0..1. */
    class V5MixedStreamLayoutRegionConfig(
        val roomID: String,
        val userID: String,
        val locationX: Float,
        val locationY: Float,
        val zOrder: Int = 0,
        val alpha: Double = 1.0,
        val isLocalUser: Boolean = false,
    )
}
