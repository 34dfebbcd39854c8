/*
 * Loads the image URL of each emitted play-image model into the activity.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.model.PlayImageModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 播放图片收集器
 */
internal class PlayImageCollector(
    private val activity: AIKZActivity
) : FlowCollector<PlayImageModel> {

    override suspend fun emit(value: PlayImageModel) {
        activity.loadImage(value.imageURL)
    }
}
