package com.alnora.v5livecore.download

import android.os.Handler
import android.os.Looper
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.doc.PreloadResourceModel
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.playback.PlaybackRepository
import com.alnora.v5livecore.playback.playbackService
import com.alnora.v5livecore.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Playback downloads (signal file, then video) and resource zips. Records are kept per user in
 * <dir>/<uid>/records.json; files in <dir>/<uid>/<appID>_<resourceID>/.
 */
object DownloadManager {
    private var rootDir: File? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Every known record; adding one already present does nothing. */
    val downloadRecords = object : CopyOnWriteArrayList<DownloadRecordModel>() {
        override fun add(element: DownloadRecordModel) = addIfAbsent(element)
    }
    val jobMap = ConcurrentHashMap<String, Job>()
    val repositoryImpl: PlaybackRepository get() = NetworkManager.playbackService

    private fun dir(): File = rootDir ?: File(Utils.getApp().filesDir, "v5download").also { rootDir = it }
    private val recordsFile get() = File(dir(), "records.json")

    /** Binds the manager to a user: path "" means the app's files dir. Records are loaded. */
    @JvmStatic
    fun init(path: String, uid: String) {
        val base = if (path.isEmpty()) File(Utils.getApp().filesDir, "v5download") else File(path)
        rootDir = File(base, uid).apply { mkdirs() }
        downloadRecords.clear()
        if (recordsFile.exists()) runCatching {
            JsonUtils.fromJson(recordsFile.readText(), object : TypeToken<List<DownloadRecordModel>>() {})
        }.getOrNull()?.forEach {
            // A download that ran when the process ended is paused now.
            if (it.downloadStatus == DownloadStatus.DOWNLOADING) it.downloadStatus = DownloadStatus.PAUSED
            downloadRecords.add(it)
        }
    }

    @JvmStatic
    fun getDownloadRecords(): List<DownloadRecordModel> = downloadRecords.toList()

    private fun playbackDir(record: DownloadRecordModel) = File(dir(), "${record.appID}_${record.resourceID}")
    private fun signalOf(record: DownloadRecordModel) =
        downloadRecords.firstOrNull { it.type == DownloadType.SIGNAL && it.downloadID == record.downloadID + "_signal" }

    /**
     * Downloads a playback: its info, then the signal file, then the video. A finished one answers
     * Success(alreadyDownload = true); one begun before resumes.
     */
    @JvmStatic
    fun newPlaybackDownload(appID: String, roomID: String, token: String, extraInfo: String, callback: (DownloadResult) -> Unit) {
        downloadRecords.firstOrNull { it.type == DownloadType.VIDEO && it.appID == appID && it.resourceID == roomID }?.let {
            if (it.downloadStatus == DownloadStatus.COMPLETED && File(it.filePath).exists()) {
                callback(DownloadResult.Success(it, true))
                return
            }
            if (it.downloadUrl.isNotEmpty()) return resumePlaybackDownload(it, callback)
        }
        val record = DownloadRecordModel(appID, roomID, "", DownloadType.VIDEO, extraInfo).apply { downloadID = "${appID}_$roomID" }
        val signal = DownloadRecordModel(appID, roomID, "", DownloadType.SIGNAL, extraInfo).apply { downloadID = record.downloadID + "_signal" }
        downloadRecords.removeIf { it.downloadID == signal.downloadID }
        downloadRecords.add(signal)
        scope.launch { collectPlaybackInfo(appID, roomID, token, callback, record, signal) }
    }

    /** Signal file first; its success starts the video (see [SignalCallback]). */
    @JvmStatic
    fun doStartPlaybackDownload(record: DownloadRecordModel, callback: (DownloadResult) -> Unit) {
        val signal = signalOf(record) ?: return resumePlaybackDownload(record.appID, record.resourceID, record.downloadUrl, false, record, callback)
        start(DownloadTask(signal, signal.downloadUrl, "signal", playbackDir(record)), SignalCallback(record, callback))
    }

    /** Resumes a paused or failed playback download where its files end. */
    @JvmStatic
    fun resumePlaybackDownload(record: DownloadRecordModel, callback: (DownloadResult) -> Unit) {
        val signal = signalOf(record)
        if (signal == null || signal.downloadStatus == DownloadStatus.COMPLETED) {
            resumePlaybackDownload(record.appID, record.resourceID, record.downloadUrl, false, record, callback)
        } else doStartPlaybackDownload(record, callback)
    }

    /** Downloads the video of [record] from [url]; with [checkSignal] the signal file comes first when unfinished. */
    @JvmStatic
    fun resumePlaybackDownload(
        appID: String, resourceID: String, url: String, checkSignal: Boolean,
        record: DownloadRecordModel, callback: (DownloadResult) -> Unit,
    ) {
        if (checkSignal && signalOf(record)?.downloadStatus != DownloadStatus.COMPLETED) return doStartPlaybackDownload(record, callback)
        record.appID = appID
        record.resourceID = resourceID
        record.downloadUrl = url
        start(DownloadTask(record, url, "video", playbackDir(record)), callback)
    }

    private fun start(task: DownloadTask, callback: (DownloadResult) -> Unit) {
        val id = task.downloadRecord.downloadID
        jobMap[id]?.takeIf { it.isActive }?.let { return }
        val job = scope.launch { runStartDownloadTask(task, callback) }
        jobMap[id] = job
        job.invokeOnCompletion { jobMap.remove(id, job) }
    }

    /** Downloads a resource zip into [getResourceDownloadDir] and unzips it there. */
    @JvmStatic
    fun downloadResource(model: PreloadResourceModel, callback: (DownloadResult) -> Unit) {
        val type = if (model.type == 0) DownloadType.PATCH_RESOURCE else DownloadType.FULL_RESOURCE
        val record = downloadRecords.firstOrNull { it.type == type && it.resourceID == model.resourceID && it.hash == model.hash }
            ?: DownloadRecordModel("", model.resourceID, model.downloadUrl, type).apply {
                downloadID = "res_${model.resourceID}_${model.version}"
                totalSize = model.totalSize
                hash = model.hash
            }
        val dir = getResourceDownloadDir(model)
        if (record.downloadStatus == DownloadStatus.COMPLETED && dir.exists()) return callback(DownloadResult.Success(record, true))
        start(DownloadTask(record, model.downloadUrl, model.version, dir.parentFile!!)) {
            scope.launch { unzipPreloadedPackage(callback, it, model) }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getResourceDownloadDir(model: PreloadResourceModel, isSlideTab: Boolean = false): File =
        File(dir(), "resource/${model.resourceID}/" + if (isSlideTab) "slide" else model.version)

    /** Stops the record's download (and its signal file's); it resumes from the bytes on disk. */
    @JvmStatic
    fun pause(record: DownloadRecordModel) {
        listOfNotNull(record, signalOf(record)).forEach {
            val job = jobMap[it.downloadID]
            if (it.downloadStatus != DownloadStatus.COMPLETED) it.downloadStatus = DownloadStatus.PAUSED
            job?.cancel(MyCancellationException())
        }
        saveRecord(record)
    }

    @JvmStatic
    fun delete(record: DownloadRecordModel) {
        listOfNotNull(record, signalOf(record)).forEach {
            downloadRecords.remove(it)
            jobMap.remove(it.downloadID)?.cancel(MyCancellationException())
        }
        playbackDir(record).deleteRecursively()
        persist()
    }

    @JvmStatic
    fun destroy() {
        jobMap.values.forEach { it.cancel(MyCancellationException()) }
        jobMap.clear()
        downloadRecords.clear()
        rootDir = null
    }

    /** Called when a download's coroutine ended by [pause]: the record is saved as paused (one [delete]d stays gone). */
    fun onDownloadCoroutineCanceledByPause(task: DownloadTask, callback: (DownloadResult) -> Unit) {
        val record = task.downloadRecord
        if (record !in downloadRecords) return
        record.downloadStatus = DownloadStatus.PAUSED
        record.downloadSize = File(record.filePath).length()
        saveRecord(record)
        mainHandler.post { callback(DownloadResult.OnPause(record)) }
    }

    @Synchronized
    fun saveRecord(record: DownloadRecordModel) {
        downloadRecords.add(record)
        persist()
    }

    /** Drops the record and its partial file, so a later try starts from byte 0. */
    @Synchronized
    fun removeRecord(record: DownloadRecordModel, dir: File) {
        downloadRecords.remove(record)
        File(record.filePath).takeIf { it.parentFile == dir }?.delete()
        persist()
    }

    @Synchronized
    private fun persist() {
        dir().mkdirs()
        recordsFile.writeText(JsonUtils.toJson(downloadRecords.toList()))
    }

    /** Null when [size] bytes fit on the download disk, else error 5004. */
    fun checkAvailableSpace(size: Long): V5Error? =
        if (dir().apply { mkdirs() }.usableSpace < size) V5Error(5004, "存储空间不足") else null

    /**
     * Writes [body] to [file] (appending when [range] > 0), reporting (bytes this time, whole
     * size). Stops when the coroutine is cancelled.
     */
    suspend fun writeResponseBodyToDisk(body: ResponseBody, file: File, range: Long, onProgress: suspend (Long, Long) -> Unit) {
        val total = range + body.contentLength()
        var done = 0L
        body.byteStream().use { input ->
            FileOutputStream(file, range > 0).use { out ->
                val buf = ByteArray(16 * 1024)
                while (true) {
                    currentCoroutineContext().ensureActive()
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    onProgress(done, total)
                }
            }
        }
        V5Logger.debug(tag(), "wrote $done bytes to ${file.name}")
    }
}
