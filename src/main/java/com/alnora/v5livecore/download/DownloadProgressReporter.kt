/*
 * Updates the task's record with size and speed on each progress call, but notifies the callback
 * on the main thread only after a gain above 5% or when the download completes.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * lastDownloadPercent is a shared Ref, so the last reported fraction persists between calls.
 */
private class DownloadProgressReporter(
    private val lastDownloadPercent: Ref.DoubleRef,
    private val downloadTask: DownloadTask,
    private val scope: CoroutineScope,
    private val range: Long,
    private val callback: (DownloadResult) -> Unit
) {
    suspend operator fun invoke(downloadedBytes: Long, totalBytes: Long) {
        // 5% 的进度变化才抛出。
        val percent = downloadedBytes.toDouble() / totalBytes
        // For example, with a last value of 0.10, a new value of 0.16 emits and 0.14 is skipped;
        // reaching totalBytes always emits.
        if (percent - lastDownloadPercent.element > 0.05 || downloadedBytes == totalBytes) {
            // Speed is bytes past range divided by milliseconds since timestamp, in KB/s:
            // 1,024,000 bytes in 2000 ms gives 500.
            downloadTask.downloadRecord.run {
                if (totalSize == 0L) totalSize = totalBytes
                downloadSize = downloadedBytes
                // 传输的距离 除以 一共消耗的时间 就是速度。
                speed = (((downloadSize - range).toFloat()) / (System.currentTimeMillis() - timestamp) * 1000 / 1024).toInt()
            }
            lastDownloadPercent.element = percent
            V5Logger.d(DownloadManager.tag(), "onProgress ${downloadTask.downloadRecord.downloadID} percent=$percent, speed=${downloadTask.downloadRecord.speed} ${DownloadManager.jobMap[downloadTask.downloadRecord.downloadID]}, ${scope.coroutineContext.job}")
            // withContext suspends until the main-thread callback returns.
            withContext(Dispatchers.Main) {
                ProgressEventNotifier(downloadTask, callback).invoke()
            }
        }
    }
}
