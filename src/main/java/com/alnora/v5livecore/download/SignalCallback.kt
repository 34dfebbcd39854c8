/*
 * Chains two downloads: when the signal file succeeds, it starts the video download for the same
 * record through PlaybackDownloadForwarder, so the video's own OnStart is dropped. Error,
 * progress, start and pause events are rewrapped around this record before they reach the caller.
 */
package com.alnora.v5livecore.download

/**
 * 处理信令下载进度
 */
class SignalCallback(
    private val downloadRecord: DownloadRecordModel,
    private val callback: ((DownloadResult) -> Unit)
) : (DownloadResult) -> Unit {
    override fun invoke(downloadResult: DownloadResult) {
        when (downloadResult) {
            is DownloadResult.Success -> DownloadManager.resumePlaybackDownload(
                downloadRecord.appID,
                downloadRecord.resourceID,
                downloadRecord.downloadUrl,
                false,
                downloadRecord,
                PlaybackDownloadForwarder(callback)
            )
            is DownloadResult.Error -> callback(DownloadResult.Error(downloadRecord, downloadResult.error))
            is DownloadResult.Progress -> callback(DownloadResult.Progress(downloadRecord))
            is DownloadResult.OnStart -> {
                callback(DownloadResult.OnStart(downloadRecord))
                // The record is added to downloadRecords only after the caller has seen OnStart.
                DownloadManager.downloadRecords.add(downloadRecord)
            }

            is DownloadResult.OnPause -> callback(DownloadResult.OnPause(downloadRecord))
        }
    }
}
