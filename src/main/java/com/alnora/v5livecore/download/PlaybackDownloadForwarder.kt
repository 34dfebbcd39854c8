/*
 * Wraps a download callback and passes every result through except OnStart, so the caller hears of
 * the start only once, from the signal download.
 */
package com.alnora.v5livecore.download

/**
 * 视频下载适配器
 */
internal class PlaybackDownloadForwarder(private val callback: (DownloadResult) -> Unit) :
    (DownloadResult) -> Unit {
    override fun invoke(videoDownloadResult: DownloadResult) {
        when (videoDownloadResult) {
            is DownloadResult.OnStart -> {
                // 开始事件已由信令下载回调，视频的onStart不再回调
            }

            else -> {
                callback.invoke(videoDownloadResult)
            }
        }
    }
}
