/*
 * Runs DownloadManager's playback download against a MockWebServer that answers the info request,
 * the signal file and a 600,000-byte video. The server honours Range headers and throttles the
 * video so that a pause can land mid-way. Each test starts a download with newPlaybackDownload,
 * gathers its DownloadResult callbacks in results, and uses until() to step the main looper until
 * the wanted result appears. Calling DownloadManager.init again on the same directory and user
 * rebuilds the records, which shows what was kept on disk. setUp wires the dispatcher and then
 * initialises Utils, the logger, the host and the manager; tearDown destroys the manager before
 * shutting the server down.
 */
package com.alnora.v5livecore.download

import android.os.Looper
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5livecore.LiveSDK
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** A playback download (info, signal file, video) runs to its record with progress, pauses and resumes by Range. */
@RunWith(RobolectricTestRunner::class)
class PlaybackDownloadTest {
    /**
     * The bytes follow a repeating pattern, so a piece written at the wrong offset would fail the
     * final whole-file comparison.
     */
    private val video = ByteArray(600_000) { (it % 251).toByte() }
    /**
     * The signal body; its length is also sent as signalFileSize in the info answer.
     */
    private val signal = """[{"method":"startClass","recordTime":1000}]"""
    /**
     * The Range header of each video request, or null when a request had none; only the last one
     * is checked, after resuming.
     */
    private val ranges = mutableListOf<String?>()
    private val results = mutableListOf<DownloadResult>()
    private val server = MockWebServer()
    private val dir get() = File(RuntimeEnvironment.getApplication().cacheDir, "dl")

    /** Serves [bytes] from the request's Range on (416 past the end). */
    private fun serve(request: RecordedRequest, bytes: ByteArray): MockResponse {
        // Only the open-ended form bytes=N- is parsed: bytes=5000- gives 5000, and a missing
        // header gives 0.
        val from = request.getHeader("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
        if (from >= bytes.size) return MockResponse().setResponseCode(416)
        // Sends 206 with the tail when resuming and 200 with the whole body otherwise; for
        // example, from 5000 of 600,000 bytes sends 595,000.
        return MockResponse().setResponseCode(if (from > 0) 206 else 200).setBody(Buffer().write(bytes, from, bytes.size - from))
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v5/playback/info" -> MockResponse().setBody("""{"code":0,"data":{"videoID":"v1","name":"Lesson 1",
                    "playbackInfo":{"flv":[{"type":540,"url":"${server.url("/video.mp4")}","size":${video.size}}],
                    "signalFile":"${server.url("/signal.json")}","signalFileSize":${signal.length}}}}""")
                "/signal.json" -> serve(request, signal.toByteArray())
                else -> {
                    ranges += request.getHeader("Range")
                    // 30,000 bytes per 20 ms means the 600,000-byte video takes about 400 ms, long
                    // enough to pause after 100,000 bytes.
                    serve(request, video).throttleBody(30_000, 20, TimeUnit.MILLISECONDS)
                }
            }
        }
        // Utils and the logger are set up before DownloadManager.init, which gets the cache
        // directory and user u1.
        Utils.init(RuntimeEnvironment.getApplication())
        com.alnora.v5live.v5log.V5Logger.init(RuntimeEnvironment.getApplication(), true)
        LiveSDK.setHost(server.url("/").toString())
        DownloadManager.init(dir.path, "u1")
    }

    @After
    fun tearDown() {
        // The manager is destroyed first and the server shut down after.
        DownloadManager.destroy()
        server.shutdown()
    }

    /**
     * Polls cond for up to 20 s, idling the main looper so results posted there are delivered. On
     * timeout it fails with the name of what it waited for.
     */
    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun downloadPauseResume() {
        DownloadManager.newPlaybackDownload("app", "room1", "tok", "{}") { results += it }
        // Waits for video progress past 100,000 of 600,000 bytes, so the pause lands mid-download.
        until("video progress") { results.any { it is DownloadResult.Progress && it.downloadRecord.type == DownloadType.VIDEO && it.downloadRecord.downloadSize > 100_000 } }
        val record = DownloadManager.getDownloadRecords().first { it.type == DownloadType.VIDEO }
        assertEquals("Lesson 1", record.roomName)
        DownloadManager.pause(record)
        until("pause") { results.any { it is DownloadResult.OnPause } }
        assertEquals(DownloadStatus.PAUSED, record.downloadStatus)
        // The saved size must equal the file's length on disk and lie strictly between 0 and the
        // full size.
        val done = record.downloadSize
        assertTrue(done in 1 until video.size)
        assertEquals(done, File(record.filePath).length())

        DownloadManager.resumePlaybackDownload(record) { results += it }
        until("success") { results.any { it is DownloadResult.Success } }
        // The resume request starts exactly at the saved size; for example, a pause at 120,000
        // bytes gives bytes=120000-.
        assertEquals("bytes=$done-", ranges.last())
        assertEquals(DownloadStatus.COMPLETED, record.downloadStatus)
        assertArrayEquals(video, File(record.filePath).readBytes())
        // The signal file sits next to the video, in the same folder.
        assertEquals(signal, File(File(record.filePath).parentFile, "signal.json").readText())
        // Records are kept on disk: a fresh start finds the finished download.
        DownloadManager.init(dir.path, "u1")
        assertEquals(DownloadStatus.COMPLETED, DownloadManager.getDownloadRecords().first { it.type == DownloadType.VIDEO }.downloadStatus)
    }

    /** Paused just as the signal file is whole: resuming finishes it (no request past its end) and then the video. */
    @Test
    fun pauseAtSignalEndResumes() {
        DownloadManager.newPlaybackDownload("app", "room1", "tok", "{}") {
            results += it
            val s = DownloadManager.getDownloadRecords().firstOrNull { r -> r.type == DownloadType.SIGNAL }
            // Pauses from inside the callback on the first Progress after the signal record
            // reaches signal.length bytes; the none check keeps this to a single pause.
            if (it is DownloadResult.Progress && s?.downloadSize == signal.length.toLong() && results.none { r -> r is DownloadResult.OnPause }) DownloadManager.pause(it.downloadRecord)
        }
        until("pause") { results.any { it is DownloadResult.OnPause } }
        val record = DownloadManager.getDownloadRecords().first { it.type == DownloadType.VIDEO }
        DownloadManager.resumePlaybackDownload(record) { results += it }
        // Error also ends the wait, so a failure stops the test early; the assertion below then
        // needs the last result to be Success.
        until("end") { results.any { it is DownloadResult.Success || it is DownloadResult.Error } }
        assertTrue(results.last() is DownloadResult.Success)
        assertArrayEquals(video, File(record.filePath).readBytes())
        assertEquals(signal, File(File(record.filePath).parentFile, "signal.json").readText())
    }

    /** A download deleted right after its success, or mid-way, leaves no record (and no pause), now or after a restart. */
    @Test
    fun deleteStaysDeleted() {
        DownloadManager.newPlaybackDownload("app", "room1", "tok", "{}") {
            results += it
            // The first download is deleted from inside its own Success callback.
            if (it is DownloadResult.Success) DownloadManager.delete(it.downloadRecord)
        }
        var midway = false
        DownloadManager.newPlaybackDownload("app", "room2", "tok", "{}") {
            results += it
            // The second download is deleted during progress past 100,000 bytes, and midway
            // records that this happened.
            if (it is DownloadResult.Progress && it.downloadRecord.downloadSize > 100_000) DownloadManager.delete(it.downloadRecord).also { midway = true }
        }
        // An empty jobMap means no job remains for either download.
        until("both deleted") { results.any { it is DownloadResult.Success } && midway && DownloadManager.jobMap.isEmpty() }
        // A short sleep and one more idle let any late callback arrive before checking that no
        // OnPause was reported.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.none { it is DownloadResult.OnPause })
        assertEquals(listOf<DownloadRecordModel>(), DownloadManager.getDownloadRecords())
        // Re-initialising from disk must also find no records.
        DownloadManager.init(dir.path, "u1")
        assertEquals(listOf<DownloadRecordModel>(), DownloadManager.getDownloadRecords())
    }
}
