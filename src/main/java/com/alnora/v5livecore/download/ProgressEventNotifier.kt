/*
 * Sends the task's current record as a Progress result; DownloadProgressReporter calls it on the
 * main thread.
 */
package com.alnora.v5livecore.download

internal class ProgressEventNotifier(private val downloadTask: DownloadTask, private val callback: (DownloadResult) -> Unit) {
    operator fun invoke() {
        callback(DownloadResult.Progress(downloadTask.downloadRecord))
    }
}
