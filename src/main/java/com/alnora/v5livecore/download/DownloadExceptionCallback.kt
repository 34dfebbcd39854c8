/*
 * Turns a failed download's exception into a DownloadResult.Error for the callback, taking the
 * error code from the exception as a CustomDownloadError and its message, blank when null.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error

private class DownloadExceptionCallback(private val callback: (DownloadResult) -> Unit,
                                        private val downloadTask: DownloadTask,
                                        private val exception: Exception
) {
    suspend fun run() {
        callback(
            DownloadResult.Error(
                downloadTask.downloadRecord, V5Error(
                    (exception as CustomDownloadError).code,
                    exception.message ?: ""
                )
            )
        )
    }
}
