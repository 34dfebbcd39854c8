/*
 * Reports a failed download request as an Error with fixed code 5001 and a fixed message, keeping
 * the caller's response code on the error.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error

private class DownloadRespErrorCallback(private val callback: (DownloadResult) -> Unit,
                                        private val downloadTask: DownloadTask,
                                        private val respCode: Int
) {
    suspend fun run() {
        callback(
            DownloadResult.Error(
                downloadTask.downloadRecord, V5Error(
                    5001,
                    "下载请求失败"
                ).apply {
                    // Stored separately because the error code stays 5001 for every response code.
                    responseCode = respCode
                }
            )
        )
    }
}
