/*
 * Holds a video watermark's image and position, hidden by default.
 */
package com.alnora.v5livecore.model

import com.alnora.v5livecore.context.WatermarkPosition

class VideoWaterMarkModel(
    val id: Int = -1,
    val imageURL: String? = null,
    val position: WatermarkPosition? = WatermarkPosition.LT,
    private val hidden: Int = 1
) {
    /**
     * Only 1 hides it; any other value shows it.
     */
    fun isHidden(): Boolean = hidden == 1
}
