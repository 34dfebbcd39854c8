/*
 * Destroys the activity's video player, if one exists, on each emitted signal.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.flow.FlowCollector

/**
 * 释放视频收集器
 */
internal class ReleaseVideoCollector(
    private val activity: AIKZActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.videoPlayer?.destroy()
    }
}
