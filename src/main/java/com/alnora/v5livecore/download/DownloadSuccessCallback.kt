/*
 * Reports a finished download as Success with the task's record and a false flag.
 */
package com.alnora.v5livecore.download

private class DownloadSuccessCallback(private val callback: (DownloadResult) -> Unit,
                                      private val downloadTask: DownloadTask
) {
    suspend fun run() {
        callback(DownloadResult.Success(downloadTask.downloadRecord, false))
    }
}
