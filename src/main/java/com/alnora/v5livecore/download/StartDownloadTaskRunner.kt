/*
 * Runs one download task inside a coroutine. It reports the start, picks the target file, marks
 * the record DOWNLOADING and saves it, then requests the URL from the byte offset already on disk,
 * so a partly written file can be continued. On a successful response the body is streamed to the
 * file, and its size and SHA-256 are checked before the record is marked COMPLETED. Every outcome
 * (finish, pause, HTTP error, check failure or other exception) reaches the caller through the
 * single callback, always invoked on the main dispatcher.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.FileUtils
import java.io.File
import java.net.URLEncoder
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class StartDownloadTaskRunner(
    private val downloadTask: DownloadTask,
    private val callback: (result: DownloadResult) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            callback.invoke(DownloadResult.DownloadStart(downloadTask))
        }
        val fileType: String = FileUtils.getFileExtension(downloadTask.downloadUrl)
        // With no file name, the whole URL is URL-encoded into one name, so its slashes and colons
        // cannot form subdirectories. Otherwise the name gets a dot and the extension taken from
        // the URL.
        val downloadedFile = if (downloadTask.fileName.isEmpty()) {
            File(downloadTask.dir.absolutePath + File.separator + URLEncoder.encode(downloadTask.downloadUrl))
        } else {
            File(downloadTask.dir.absolutePath + File.separator + downloadTask.fileName + "." + fileType)
        }
        downloadTask.downloadRecord.apply {
            downloadStatus = DownloadStatus.DOWNLOADING
            timestamp = System.currentTimeMillis()
            filePath = downloadedFile.absolutePath
            // max clamps any negative length from getFileLength to 0, so a file that is not there
            // yet is requested from offset 0.
            downloadSize = max(0L, FileUtils.getFileLength(downloadedFile.absolutePath))
            DownloadManager.saveRecord(this)
        }
        try {
            downloadTask.dir.mkdirs()
            // The offset equals the bytes already saved. For example, 1000 bytes on disk means the
            // request starts at byte 1000, and writeResponseBodyToDisk gets the same offset for
            // writing.
            val range = downloadTask.downloadRecord.downloadSize
            V5Logger.debugLog(
                DownloadManager.tag(),
                "start download ${downloadTask.downloadUrl}, range: ${range}, downloadedFile=${downloadedFile.absolutePath}, ${downloadedFile.parentFile?.exists()}"
            )
            val responseBody =
                DownloadManager.repositoryImpl.requestDownload(downloadTask.downloadUrl, range)

            if (responseBody.isSuccessful) {
                // This is always null, so the progress callback starts with no earlier progress.
                val previousDownloadedProgress: DownloadProgress? = null
                DownloadManager.writeResponseBodyToDisk(
                    responseBody.body()!!,
                    downloadedFile,
                    range,
                    downloadProgressCallback(
                        previousDownloadedProgress,
                        downloadTask,
                        scope,
                        range,
                        callback
                    )
                )
                // If the scope was cancelled while writing, the checks are skipped and the task is
                // handled as paused.
                if (scope.isActive) {
                    val downloadRecord = downloadTask.downloadRecord
                    // Verify the written file against the expected size and hash before completing
                    if (downloadRecord.totalSize != 0L && downloadedFile.length() != downloadRecord.totalSize) {
                        V5Logger.warnLog(
                            DownloadManager.tag(),
                            "downloadedFile=${downloadedFile.absolutePath}, exist=${downloadedFile.exists()}"
                        )
                        throw CustomDownloadError(
                            5005,
                            "文件大小异常, 下载文件大小=${downloadedFile.length()}, 预期大小=${downloadRecord.totalSize}"
                        )
                    }
                    // An empty hash skips the check. On a mismatch the SHA-256 is computed a
                    // second time only for the log line.
                    if (downloadRecord.hash.isNotEmpty() && downloadRecord.hash != FileUtils.getFileSha256(downloadedFile)) {
                        V5Logger.warnLog(
                            downloadRecord.tag(),
                            "文件 hash ${FileUtils.getFileSha256(downloadedFile)}, 预期 hash ${downloadRecord.hash}"
                        )
                        throw CustomDownloadError(5003, "文件 hash 校验异常")
                    }
                    downloadRecord.downloadStatus = DownloadStatus.COMPLETED
                    // The final size is the real file length, not the earlier offset.
                    downloadRecord.downloadSize = downloadedFile.length()
                    DownloadManager.saveRecord(downloadRecord)
                    withContext(Dispatchers.Main) {
                        callback.invoke(DownloadResult.DownloadSuccess(downloadTask))
                    }
                } else {
                    DownloadManager.onDownloadCoroutineCanceledByPause(downloadTask, callback)
                }
            } else {
                val code: Int = responseBody.code()
                // HTTP 416 means the requested offset is not satisfiable. The record is removed,
                // and the failure is still reported below.
                if (code == 416) {
                    DownloadManager.removeRecord(downloadTask.downloadRecord, downloadTask.dir)
                }
                withContext(Dispatchers.Main) {
                    callback.invoke(
                        DownloadResult.FailedResponse(
                            downloadTask, mapOf("httpCode" to code.toString())
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // This exception counts as a pause, so the record is not set to FAILED.
            if (e is MyCancellationException) {
                V5Logger.warnLog(
                    DownloadManager.tag(),
                    "pause() invoke cause cancel ${downloadTask.downloadRecord.downloadID}, ${downloadTask.downloadRecord.downloadStatus}"
                )
                DownloadManager.onDownloadCoroutineCanceledByPause(downloadTask, callback)
            } else {
                V5Logger.warnLog(
                    DownloadManager.tag(),
                    "${downloadTask.downloadUrl} fail ${e.message}"
                )
                // FAILED is saved for every other exception. Custom errors, such as the size and
                // hash checks above, also remove the record and report their type under
                // customError.
                downloadTask.downloadRecord.downloadStatus = DownloadStatus.FAILED
                DownloadManager.saveRecord(downloadTask.downloadRecord)
                if (e is CustomDownloadError) {
                    DownloadManager.removeRecord(downloadTask.downloadRecord, downloadTask.dir)
                    withContext(Dispatchers.Main) {
                        callback.invoke(
                            DownloadResult.CustomError(
                                downloadTask,
                                map = mapOf("customError" to e.type),
                                printStack = e
                            )
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.invoke(DownloadResult.UnknownError(downloadTask, e))
                    }
                }
            }
        }
    }
}
