/*
 * Reports completion as a Success result with the task's record and a false flag.
 */
package com.alnora.v5livecore.download

private class SuccessNotifier(private val downloadTask: DownloadTask, private val callback: (DownloadResult) -> Unit) {
    operator fun invoke() {
        callback(DownloadResult.Success(downloadTask.downloadRecord, false))
    }
}
