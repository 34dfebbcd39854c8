/*
 * Notifies the callback that a download paused, passing along the task's current download record.
 */
package com.alnora.v5livecore.download

private class DownloadPauseCallback(private val callback: (DownloadResult) -> Unit,
                                    private val downloadTask: DownloadTask
) {
    suspend fun run() {
        callback(DownloadResult.OnPause(downloadTask.downloadRecord))
    }
}
