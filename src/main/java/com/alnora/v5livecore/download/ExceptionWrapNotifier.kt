/*
 * Reports any exception as an Error result, with V5Error.fromException building the error under
 * code 5006, so no cast is needed.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error

private class ExceptionWrapNotifier(
    private val downloadTask: DownloadTask,
    private val callback: (DownloadResult) -> Unit,
    private val exception: Exception
) {
    operator fun invoke() {
        callback.invoke(
            DownloadResult.Error(
                downloadTask.downloadRecord,
                V5Error.fromException(5006, exception)
            )
        )
    }
}
