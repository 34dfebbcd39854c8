/*
 * Tells the callback the download is paused by sending an OnPause result with the task's record.
 */
package com.alnora.v5livecore.download

private class PauseCanceledNotifier(
    private val downloadTask: DownloadTask,
    private val callback: (DownloadResult) -> Unit
) {
    operator fun invoke() {
        callback(DownloadResult.OnPause(downloadTask.downloadRecord))
    }
}
