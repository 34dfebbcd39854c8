/*
 * Sends an OnStart result holding the task's record to the callback.
 */
package com.alnora.v5livecore.download

private class StartNotifier(
    private val downloadTask: DownloadTask,
    private val callback: (DownloadResult) -> Unit
) {
    operator fun invoke() {
        callback(DownloadResult.OnStart(downloadTask.downloadRecord))
    }
}
