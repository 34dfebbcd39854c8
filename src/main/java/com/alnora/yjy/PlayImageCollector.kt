/*
 * Receives PlayImageModel updates and hands each imageURL to the activity's loadImage, so the
 * image shown follows the latest emission.
 */
package com.alnora.yjy

import com.alnora.aimathui.model.PlayImageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 播放图片变化
 */
internal class PlayImageCollector(val activity: AIYjyActivity) : FlowCollector<PlayImageModel> {

    override suspend fun emit(value: PlayImageModel) {
        onPlayImageChanged(value)
    }

    private fun onPlayImageChanged(it: PlayImageModel) {
        activity.loadImage(it.imageURL)
    }
}
