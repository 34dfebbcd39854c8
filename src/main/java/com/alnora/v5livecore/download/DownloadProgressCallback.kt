/*
 * Sends one progress result for the task's record, without the threshold that the progress updater
 * applies.
 */
package com.alnora.v5livecore.download

private class DownloadProgressCallback(private val callback: (DownloadResult) -> Unit,
                                       private val downloadTask: DownloadTask
) {
    suspend fun run() {
        callback(DownloadResult.Progress(downloadTask.downloadRecord))
    }
}
