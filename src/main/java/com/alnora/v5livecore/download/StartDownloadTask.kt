/*
 * Runs one download inside a coroutine. It reports the start on the main thread, picks the target
 * file and saves the record as DOWNLOADING with the bytes already on disk. It then fetches and
 * appends the rest, reporting progress, and checks the file's size and SHA-256 hash before saving
 * it as COMPLETED. The shared downloadRecord is changed and saved at each status change. Pause
 * cancellation, HTTP errors, CustomDownloadError and other exceptions each take their own path,
 * and every callback runs on Dispatchers.Main.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.FileUtils
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// 下载任务的协程主体：下载、校验并在主线程回调结果
internal suspend fun CoroutineScope.runStartDownloadTask(
    downloadTask: DownloadTask,
    callback: (DownloadResult) -> Unit
) {
    withContext(Dispatchers.Main) { notifyDownloadStart(callback, downloadTask) }

    // The extension is only used when a fileName is given.
    val fileExtension = FileUtils.getFileExtension(downloadTask.downloadUrl)
    // With no fileName, the whole URL is URL-encoded into one name, so its slashes become %2F and
    // never create subdirectories.
    val downloadedFile = if (downloadTask.fileName.isEmpty()) {
        File(downloadTask.dir.absolutePath + File.separator + URLEncoder.encode(downloadTask.downloadUrl))
    } else {
        File(downloadTask.dir.absolutePath + File.separator + downloadTask.fileName + "." + fileExtension)
    }

    val downloadRecord = downloadTask.downloadRecord
    downloadRecord.downloadStatus = DownloadStatus.DOWNLOADING
    downloadRecord.timestamp = System.currentTimeMillis()
    downloadRecord.filePath = downloadedFile.absolutePath
    // The length of any partial file becomes the resume offset; it is clamped so a negative length
    // is never sent as a range.
    downloadRecord.downloadSize = Math.max(0L, FileUtils.getFileLength(downloadedFile.absolutePath))
    DownloadManager.saveRecord(downloadRecord)

    try {
        // The mkdirs result is ignored; it returns false when the directory already exists, which
        // is fine here.
        downloadTask.dir.mkdirs()
        val range = downloadTask.downloadRecord.downloadSize
        V5Logger.instance.info(
            DownloadManager.tag(),
            "start download ${downloadTask.downloadUrl}, range: $range, " +
                "downloadedFile=${downloadedFile.absolutePath}, ${downloadedFile.parentFile?.exists()}"
        )
        // The offset is sent with the request so only the remaining bytes come back, and the write
        // appends after them. A file already whole (paused at its end) is not asked for again, only checked.
        val response = if (range > 0 && range == downloadRecord.totalSize) null
            else DownloadManager.repositoryImpl.fetchDownloadResponse(downloadTask.downloadUrl, range)
        // A null response means the file was already whole, so it skips the write and goes
        // straight to the checks.
        if (response == null || response.isSuccessful) {
            // lastProgress stops a repeated byte count from posting another main-thread callback.
            var lastProgress = 0L
            if (response != null) DownloadManager.writeResponseBodyToDisk(
                response.body()!!,
                downloadedFile,
                range
            ) { progress, total ->
                if (isActive && progress != lastProgress) {
                    lastProgress = progress
                    withContext(Dispatchers.Main) {
                        // Progress counts only this response's bytes, so the offset is added: with
                        // range 400 and progress 100, listeners see 500.
                        notifyDownloadProgress(callback, downloadTask, range + progress, total)
                    }
                }
            }
            // If isActive is false after the write, the coroutine was cancelled, and the pause
            // handler takes over instead of the checks.
            if (isActive) {
                // A totalSize of 0 means the size is unknown, so only a known size is compared.
                if (downloadRecord.totalSize != 0L && downloadedFile.length() != downloadRecord.totalSize) {
                    V5Logger.instance.error(
                        DownloadManager.tag(),
                        "downloadedFile=${downloadedFile.absolutePath}, exist=${downloadedFile.exists()}"
                    )
                    throw CustomDownloadError(
                        5005,
                        "文件大小异常, 下载文件大小=${downloadedFile.length()}, 预期大小=${downloadRecord.totalSize}"
                    )
                }
                // An empty expected hash skips the check.
                if (downloadRecord.hash.isNotEmpty() && downloadRecord.hash != FileUtils.getFileSha256(
                        downloadedFile
                    )
                ) {
                    V5Logger.instance.error(
                        downloadRecord.tag(),
                        "文件 hash ${FileUtils.getFileSha256(downloadedFile)}, 预期 hash ${downloadRecord.hash}"
                    )
                    throw CustomDownloadError(5003, "文件 hash 校验异常")
                }
                downloadRecord.downloadStatus = DownloadStatus.COMPLETED
                // The final length is stored so the record matches the file on disk.
                downloadRecord.downloadSize = downloadedFile.length()
                DownloadManager.saveRecord(downloadRecord)
                withContext(Dispatchers.Main) {
                    notifyDownloadCompleted(callback, downloadTask)
                }
            } else {
                DownloadManager.onDownloadCoroutineCanceledByPause(downloadTask, callback)
            }
        } else {
            val code = response.code()
            // 416 means the server rejected the requested range. The record is removed, and the
            // HTTP error is still reported.
            if (code == 416) {
                DownloadManager.removeRecord(downloadTask.downloadRecord, downloadTask.dir)
            }
            withContext(Dispatchers.Main) {
                notifyHttpError(callback, downloadTask, code)
            }
        }
    } catch (exception: Exception) {
        // A pause cancellation returns early, so the record is not saved as FAILED.
        if (exception is MyCancellationException) {
            V5Logger.instance.error(
                DownloadManager.tag(),
                "pause() invoke cause cancel ${downloadTask.downloadRecord.downloadID}, ${downloadTask.downloadRecord.downloadStatus}"
            )
            DownloadManager.onDownloadCoroutineCanceledByPause(downloadTask, callback)
            return
        }
        V5Logger.instance.error(DownloadManager.tag(), "${downloadTask.downloadUrl} fail ${exception.message}")
        // FAILED is saved before any callback runs.
        downloadRecord.downloadStatus = DownloadStatus.FAILED
        DownloadManager.saveRecord(downloadRecord)
        // Size and hash mismatches (5005, 5003) also have removeRecord called; other exceptions
        // leave the FAILED record saved.
        if (exception is CustomDownloadError) {
            DownloadManager.removeRecord(downloadTask.downloadRecord, downloadTask.dir)
            withContext(Dispatchers.Main) {
                notifyCustomError(callback, downloadTask, exception)
            }
        } else {
            withContext(Dispatchers.Main) {
                notifyUnknownError(callback, downloadTask, exception)
            }
        }
    }
}
