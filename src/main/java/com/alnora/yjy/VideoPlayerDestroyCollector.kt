/*
 * Destroys the activity's current video player on each Unit signal; when videoPlayer is null the
 * emission does nothing.
 */
package com.alnora.yjy

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerDestroyCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        destroyVideoPlayer(value)
    }

    /**
     * 销毁视频播放器的函数
     *
     * @param signal 信号
     */
    private suspend fun destroyVideoPlayer(signal: Unit) {
        // 安全地销毁视频播放器
        activity.videoPlayer?.destroy()
    }
}
