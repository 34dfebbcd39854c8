/*
 * Notifies the callback that the download started, passing the task's current record unchanged.
 */
package com.alnora.v5livecore.download

private class DownloadStartCallback(private val callback: (DownloadResult) -> Unit,
                                    private val downloadTask: DownloadTask
) {
    suspend fun run() {
        callback(DownloadResult.OnStart(downloadTask.downloadRecord))
    }
}
