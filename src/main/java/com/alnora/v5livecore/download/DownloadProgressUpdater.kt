/*
 * Throttles download progress reports. Each call computes the saved fraction, and only when it
 * rises enough or completes does it update the task's record with sizes and speed, log it, and
 * deliver a Progress result on the main dispatcher. The last reported fraction lives in a shared
 * DoubleRef, so it persists across calls and is seen by every holder of the same box.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

private class DownloadProgressUpdater(
    private val lastDownloadPercent: Ref.DoubleRef,
    private val downloadTask: DownloadTask,
    private val scope: CoroutineScope,
    private val range: Long,
    private val callback: (DownloadResult) -> Unit
) {
    // Reports progress only after a gain of more than 5% or on completion
    suspend operator fun invoke(savedBytesCount: Long, totalBytesCount: Long) {
        val downloadPercent =
            savedBytesCount.toDouble() / totalBytesCount.toDouble()
        // The baseline moves only when a report fires, so gain is measured from the last report:
        // with 0.10 stored, 0.16 reports and 0.14 waits.
        if (downloadPercent - lastDownloadPercent.element > 0.05 || savedBytesCount == totalBytesCount) {
            downloadTask.downloadRecord.apply {
                val offsetBytesCount = range
                // Keeps the first nonzero total, and later calls leave it unchanged.
                if (totalSize == 0L) {
                    totalSize = totalBytesCount
                }
                // Set before speed, which reads it: 2,097,152 bytes past range over 2000 ms gives
                // 1024.
                downloadSize = savedBytesCount
                // KB/s for the bytes past the range offset since the record's timestamp
                speed = ((downloadSize - offsetBytesCount).toFloat() / (System.currentTimeMillis() - timestamp) * 1000 / 1024).toInt()
                lastDownloadPercent.element = downloadPercent
                V5Logger.instance.debug(
                    DownloadManager.tag(),
                    "onProgress ${downloadTask.downloadRecord.downloadID} percent=$downloadPercent" +
                            ", speed=${downloadTask.downloadRecord.speed} ${DownloadManager.jobMap[downloadTask.downloadRecord.downloadID].toString()}, ${scope.coroutineContext.job}"
                )
                withContext(Dispatchers.Main) {
                    callback(DownloadResult.Progress(downloadTask.downloadRecord))
                }
            }
        }
    }
}
