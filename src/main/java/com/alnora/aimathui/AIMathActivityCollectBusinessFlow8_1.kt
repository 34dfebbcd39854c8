/*
 * Passes the imageURL of each emitted PlayImageModel to the activity's loadImage; nothing else is
 * read or changed here.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.PlayImageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 播放图片
 */
internal class AIMathActivityCollectBusinessFlow8_1(
    private val activity: AIMathActivity
) : FlowCollector<PlayImageModel> {
    override suspend fun emit(it: PlayImageModel) {
        onPlayImage(it)
    }

    suspend fun onPlayImage(model: PlayImageModel) {
        activity.apply {
            loadImage(model.imageURL)
        }
    }
}
