/*
 * Reports an exception as an Error result with the exception's own code and message, using an
 * empty message when it is null.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error

private class ExceptionErrorNotifier(
    private val downloadTask: DownloadTask,
    private val callback: (DownloadResult) -> Unit,
    private val exception: Exception
) {
    /**
     * Any exception that is not a CustomDownloadError makes the cast throw.
     */
    operator fun invoke() {
        callback.invoke(
            DownloadResult.Error(
                downloadTask.downloadRecord,
                V5Error((exception as CustomDownloadError).code, exception.message ?: "")
            )
        )
    }
}
