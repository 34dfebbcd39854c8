/*
 * Destroys the activity's video player whenever the collected Unit flow emits, and changes no
 * other state here.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 销毁视频播放器
 */
internal class AIMathActivityCollectBusinessFlow7_1(
    private val activity: AIMathActivity
) : FlowCollector<Unit> {
    override suspend fun emit(it: Unit) {
        onDestroyVideo(it)
    }

    suspend fun onDestroyVideo(it: Unit) {
        activity.apply {
            destroyVideoPlayer()
        }
    }
}
