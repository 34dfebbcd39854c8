/*
 * Reports a failed download request to the callback as an Error result carrying code 5001 and the
 * given response code.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error

private class ErrorResponseNotifier(
    private val downloadTask: DownloadTask,
    private val respCode: Int,
    private val callback: (DownloadResult) -> Unit
) {
    operator fun invoke() {
        callback(DownloadResult.Error(
            downloadTask.downloadRecord,
            V5Error(5001, "下载请求失败").apply {
                this.responseCode = respCode
            })
        )
    }
}
