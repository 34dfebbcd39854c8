/*
 * Holds the state DownloadManager keeps for each file and the results it reports. Helper functions
 * turn download events into DownloadResult callbacks. notifyDownloadProgress updates the record in
 * place before reporting, so callers get the same record object with new size and speed. The error
 * helpers map failures to V5Error codes.
 */
package com.alnora.v5livecore.download

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.playback.player.model.PlaybackRationModel
import java.io.File
import java.util.concurrent.CancellationException

/** One file to download (a playback's signal file or video, or a resource zip) and its state. */
class DownloadRecordModel(
    var appID: String = "",
    var resourceID: String = "",
    var downloadUrl: String = "",
    var type: DownloadType = DownloadType.VIDEO,
    var extraInfo: String = "",
) {
    /**
     * Key for jobMap and the signal lookup. DownloadManager sets it to "<appID>_<resourceID>",
     * adds "_signal" for the signal file, and uses "res_<resourceID>_<version>" for resources.
     */
    var downloadID: String = ""
    /**
     * Size in bytes. It stays 0 until known, then the first progress report fills it.
     */
    var totalSize: Long = 0
    var downloadSize: Long = 0
    var videoID: String = ""
    var roomName: String = ""
    var resolution: Int = 0
    var playbackRationModel: PlaybackRationModel? = null
    var screenWatermark: String? = null
    var watermarkSuffix: String? = null
    /** KB/s of the running download. */
    var speed: Int = 0
    var timestamp: Long = 0
    /**
     * DownloadManager checks this path for existence and reads its length when pausing.
     */
    var filePath: String = ""
    /**
     * New records start INITIAL. When saved records are loaded, DOWNLOADING becomes PAUSED.
     */
    var downloadStatus: DownloadStatus = DownloadStatus.INITIAL
    var hash: String = ""

    override fun toString() = "DownloadRecord($downloadID, $type, $downloadStatus, $downloadSize/$totalSize)"
}

/**
 * Every result carries the same mutable record, so its fields show later updates.
 */
sealed class DownloadResult(val downloadRecord: DownloadRecordModel) {
    class OnStart(record: DownloadRecordModel) : DownloadResult(record)
    class Progress(record: DownloadRecordModel) : DownloadResult(record)
    /**
     * alreadyDownload is true when the file was found finished on disk, and false after a fresh
     * download.
     */
    class Success(record: DownloadRecordModel, val alreadyDownload: Boolean) : DownloadResult(record)
    class Error(record: DownloadRecordModel, val error: V5Error) : DownloadResult(record)
    class OnPause(record: DownloadRecordModel) : DownloadResult(record)
}

/** A file download: the record it updates, from where, and to dir/fileName.<extension>. */
class DownloadTask(val downloadRecord: DownloadRecordModel, val downloadUrl: String, val fileName: String, val dir: File)

/** A downloaded file that fails its check: 5005 size, 5003 hash. */
class CustomDownloadError(val code: Int, msg: String) : Exception(msg)

/** The cause a paused download's coroutine is cancelled with. */
class MyCancellationException : CancellationException("paused")

internal fun notifyDownloadStart(callback: (DownloadResult) -> Unit, task: DownloadTask) =
    callback(DownloadResult.OnStart(task.downloadRecord))

internal fun notifyDownloadProgress(callback: (DownloadResult) -> Unit, task: DownloadTask, downloaded: Long, total: Long) {
    task.downloadRecord.run {
        // The first report fixes totalSize; later totals are ignored.
        if (totalSize == 0L) totalSize = total
        // Bytes gained since the previous report, divided by 1024. For example, 40960 new bytes
        // gives 40. A count lower than downloadSize gives 0.
        speed = ((downloaded - downloadSize).coerceAtLeast(0) / 1024).toInt()
        // This is stored after the speed, so the next call measures from this count.
        downloadSize = downloaded
    }
    callback(DownloadResult.Progress(task.downloadRecord))
}

internal fun notifyDownloadCompleted(callback: (DownloadResult) -> Unit, task: DownloadTask) =
    callback(DownloadResult.Success(task.downloadRecord, false))

/**
 * An HTTP failure becomes 5001, with the HTTP status in responseCode.
 */
internal fun notifyHttpError(callback: (DownloadResult) -> Unit, task: DownloadTask, code: Int) =
    callback(DownloadResult.Error(task.downloadRecord, V5Error(5001, "下载请求失败").apply { responseCode = code }))

internal fun notifyCustomError(callback: (DownloadResult) -> Unit, task: DownloadTask, e: CustomDownloadError) =
    callback(DownloadResult.Error(task.downloadRecord, V5Error(e.code, e.message ?: "")))

/**
 * Any other exception becomes 5006, with its message or its class's simple name.
 */
internal fun notifyUnknownError(callback: (DownloadResult) -> Unit, task: DownloadTask, e: Exception) =
    callback(DownloadResult.Error(task.downloadRecord, V5Error.fromException(5006, e)))
