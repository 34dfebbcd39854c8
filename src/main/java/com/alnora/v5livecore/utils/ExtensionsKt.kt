/*
 * Holds shared top-level helpers for the live SDK. They cover coroutine launching with one logging
 * exception handler, mapping HTTP and RPC error codes to V5Error, turning server config numbers
 * into RTC resolution and audio enums, and choosing a playback source and an image size. Smaller
 * helpers handle Coil image loading, file, port and text work. The functions keep no state of
 * their own, and the two resolution extensions both route through heightToVideoResolution.
 */
package com.alnora.v5livecore.utils

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil3.request.CachePolicy
import coil3.request.Disposable
import coil3.request.ImageRequest

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.ErrorBackUpInfo
import com.alnora.v5livecore.model.RtcConfigModel
import com.alnora.v5livecore.model.VideoResolution
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.response.RoomUnStartInfo
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.DataSource
import com.alnora.v5livecore.playback.player.model.PlaybackInfo
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCVideoResolution

import java.io.File
import java.io.RandomAccessFile
import java.net.ServerSocket
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Writes the message and full stack trace of an uncaught coroutine exception to V5Logger; it only
 * takes effect for coroutines whose context carries it.
 */
val globalExceptionHandler =
    CoroutineExceptionHandler { _, exception ->
        V5Logger.instance.error(
            "Caught unhandled exception in a coroutine: ${exception.message}, stacktrace:${Log.getStackTraceString(
                exception
            )}"
        )
    }

fun CoroutineScope.launchWithGlobalHandler(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The right-hand side of + wins for the same context key, so this handler replaces any
    // exception handler the caller passed in context.
    return launch(context + globalExceptionHandler, start, block)
}

fun HttpException.httpToV5Error(defaultError: V5Error? = null): V5Error {
    val e = this
    // Mapping example: HTTP 5000 becomes 3201 with RoomUnStartInfo parsed from errorData, 5001
    // becomes 3401 with its backUpInfo, and 2000 or 2001 become 3203. Any other code yields
    // defaultError, or 1002 when none is given.
    return when (e.code) {
        5000 -> {
            val roomUnStartInfo = JsonUtils.fromJson(e.errorData.toString(), RoomUnStartInfo::class.java)
            V5Error(3201, e.message ?: "", roomUnStartInfo)
        }
        5001 -> {
            val roomUnStartInfo =
                JsonUtils.fromJson(e.errorData.toString(), ErrorBackUpInfo::class.java)
            V5Error(
                3401,
                e.message ?: "",
                roomUnStartInfo.backUpInfo
            )
        }
        2000, 2001 -> V5Error(3203, e.message ?: "")
        else ->
            defaultError ?: V5Error(1002, e.message ?: "")
    }.apply {
        // code 100 is not recorded on the error
        if (e.code != 100) {
            // Keeps the original HTTP code alongside the mapped one, e.g. 5001 reports 5001 while
            // the error code is 3401; when defaultError is returned, the caller's instance is
            // changed here.
            setReportCode(e.code)
        }
    }
}

fun RPCResponse.RPCError.rpcToV5Error(): V5Error {
    // Only 2000 and 2001 are remapped to 3203 with the original code as report code; every other
    // RPC code passes through as the error code with no report code set.
    return when (this.code) {
        2000, 2001 -> {
            V5Error(3203, this.message).apply {
                // The label is needed because inside apply, this refers to the new V5Error, not
                // the RPC error.
                setReportCode(this@rpcToV5Error.code)
            }
        }
        else -> V5Error(this.code, this.message)
    }
}

fun V5Error.isRoomNotStartedError(): Boolean {
    // 3203 is what both mappers produce for codes 2000 and 2001.
    return this.getErrorCode() == 3203
}

fun RPCResponse.RPCError.isRecoverableRpcError(): Boolean {
    return when (this.code) {
        // Only these three codes count as unrecoverable; any other code, including unknown ones,
        // returns true.
        2000, 2001, 4000 -> false
        else -> true
    }
}

fun LifecycleOwner.repeatOnStarted(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The outer coroutine lives in lifecycleScope and ends when the owner is destroyed; the
    // returned Job is this outer one.
    return lifecycleScope.launch(context + globalExceptionHandler, start) {
        // Starts block each time the lifecycle reaches STARTED and cancels it when it drops below,
        // so block can run many times and must cope with restarting.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

fun heightToVideoResolution(type: Int): V5RTCVideoResolution {
    // Only these exact heights match; any other value, e.g. 480 or 0, falls back to 540p.
    return when (type) {
        180 -> V5RTCVideoResolution.Resolution180p()
        360 -> V5RTCVideoResolution.Resolution360p()
        540 -> V5RTCVideoResolution.Resolution540p()
        720 -> V5RTCVideoResolution.Resolution720p()
        1080 -> V5RTCVideoResolution.Resolution1080p()
        else -> V5RTCVideoResolution.Resolution540p()
    }
}

/**
 * 获取RTC视频分辨率
 */
fun VideoResolution.toRtcVideoResolution(): V5RTCVideoResolution {
    return heightToVideoResolution(resolution)
}

/**
 * 用于选择服务端动态传回的参数：rtc配置中TeacherDefault及其他
 */
fun RtcConfigModel.selectVideoResolution(isTeacher: Boolean): V5RTCVideoResolution {
    return heightToVideoResolution(if (isTeacher) teacherDefault else default)
}

fun RtcConfigModel.toAudioProfile(): V5RTCAudioProfile {
    // Values outside 0..2 fall back to NORMAL.
    return when (audioProfile) {
        0 -> V5RTCAudioProfile.LOW
        1 -> V5RTCAudioProfile.NORMAL
        2 -> V5RTCAudioProfile.HIGH
        else -> V5RTCAudioProfile.NORMAL
    }
}

fun selectDataSource(playbackInfo: PlaybackInfo): DataSource {
    // The outer loop runs over the preference list, so with preferences [A, B] and flv holding B
    // then A, A is returned. When nothing matches, flv[0] is used, which throws on an empty list.
    for (definition in LiveSDK.preferredDefinitionList) {
        for (dataSource in playbackInfo.flv) {
            if (dataSource.type == definition.value) {
                return dataSource
            }
        }
    }
    return playbackInfo.flv[0]
}

/**
 * 根据缓存和解码设置加载图片
 * @param url 图片地址
 * @param disableMemory 禁止内存缓存
 * @param disableDecode 使用指定的解码器
 * @return 请求的Disposable
 */
fun Context.buildImageRequest(url: String, disableMemory: Boolean = false, disableDecode: Boolean = false): Disposable {
    // No target is set, so the outcome reaches only DefaultImageLoadListener; the returned
    // Disposable can cancel the enqueued request.
    val builder = ImageRequest.Builder(this)
        .data(url)
        .memoryCachePolicy(if (disableMemory) CachePolicy.DISABLED else CachePolicy.ENABLED)
        .listener(DefaultImageLoadListener())
    if (disableDecode) {
        // Replaces normal decoding with Coil's BlackholeDecoder for this request.
        builder.decoderFactory(coil3.decode.BlackholeDecoder.Factory())
    }
    return coil3.SingletonImageLoader.get(this).enqueue(builder.build())
}

fun readFileTail(file: File, size: Int): ByteArray {
    RandomAccessFile(file, "r").use { randomAccessFile ->
        val fileLength = randomAccessFile.length()
        // Example: a 100-byte file with size 30 gives offset 70 and a 30-byte result; a size
        // larger than the file gives offset 0 and the whole file.
        val offset = maxOf(0L, fileLength - size)
        randomAccessFile.seek(offset)
        val buffer = ByteArray((fileLength - offset).toInt())
        randomAccessFile.readFully(buffer)
        return buffer
    }
}

fun buildResizedImageUrl(url: String, height: Int): String {
    val baseResolutions = listOf(
        Pair(320, 180),
        Pair(640, 360),
        Pair(960, 540),
        Pair(1080, 720),
        Pair(1920, 1080)
    )
    var index = 0
    // Picks the largest base whose height is at most the requested height, then the next line
    // steps one size up, capped at 1080p. Example: height 400 matches 360, giving 960x540; heights
    // below 180 keep index 0, giving 640x360; 1080 stays at 1920x1080.
    for (i in baseResolutions.indices.reversed()) {
        if (height < baseResolutions[i].second) {
            continue
        }
        index = i
        break
    }
    index = min(baseResolutions.size - 1, index + 1)

    // Both resize instructions use the chosen width; the height only appears in the first.
    val parameters =
        "?x-tos-process=image/resize,w_${baseResolutions[index].first},h_${baseResolutions[index].second},m_lfit&image_process=resize,l_${baseResolutions[index].first}"
    return "$url$parameters"
}

fun reverseTwoCharChunks(string: String): String {
    var reversedString = ""
    // Takes two-character pairs from the end backwards: "abcdef" gives "efcdab". With odd length
    // the first character is dropped, so "abcde" gives "debc"; an empty string gives "".
    for (i in string.length downTo 2 step 2) {
        val chunk = string.substring(i - 2, i)
        reversedString += chunk
    }
    return reversedString
}

/**
 * Copies chosen fields in place. Nested assignments are skipped when this response has no
 * roomInformation or roomConfig; null source values become 0, 333 or false where a default is
 * given, and null elsewhere.
 */
fun JoinRoomResponse.mergeRoomInfoFrom(joinRoomResponse: JoinRoomResponse) {
    started = joinRoomResponse.started
    roomInformation?.startTime = joinRoomResponse.roomInformation?.startTime ?: 0
    roomInformation?.endTime = joinRoomResponse.roomInformation?.endTime ?: 0
    roomInformation?.roomConfig?.coursewareBg =
        joinRoomResponse.roomInformation?.roomConfig?.coursewareBg
    roomInformation?.name = joinRoomResponse.roomInformation?.name
    roomInformation?.roomConfig?.hotWords = joinRoomResponse.roomInformation?.roomConfig?.hotWords
    roomInformation?.roomConfig?.teacherWatermark =
        joinRoomResponse.roomInformation?.roomConfig?.teacherWatermark
    roomInformation?.roomConfig?.rateOfShape =
        joinRoomResponse.roomInformation?.roomConfig?.rateOfShape ?: 333
    roomInformation?.hiddenTeacherWindow =
        joinRoomResponse.roomInformation?.hiddenTeacherWindow ?: false
    roomInformation?.roomConfig?.baseInfo = joinRoomResponse.roomInformation?.roomConfig?.baseInfo

    // These top-level fields are copied unconditionally, including nulls.
    status = joinRoomResponse.status
    startTime = joinRoomResponse.startTime
    endTime = joinRoomResponse.endTime
    isReconnect = joinRoomResponse.isReconnect

}

fun findFreePort(startPort: Int): Int {
    val endPort = 65535
    // Port 65535 is never tried, and -1 is returned when startPort is 65535 or higher or no port
    // could be bound.
    for (port in startPort until endPort) {
        try {
            // Binding proves the port was free; use closes the socket before returning, so the
            // port is only known free at that moment.
            ServerSocket(port).use {
                return port
            }
        } catch (e: Exception) {
            continue
        }
    }
    return -1
}

fun String?.compactText(): String {
    if (this == null) return ""

    // Removes all spaces, tabs and line breaks rather than collapsing them, then keeps at most
    // four characters, e.g. " a b\nc d e" gives "abcd".
    return this
        .trim()
        .replace(Regex("[\\n\\t\\r ]+"), "")
        .take(4)
}

fun decodeToChars(bytes: ByteArray, charset: Charset): CharArray {
    val buffer = ByteBuffer.allocate(bytes.size)
    buffer.put(bytes)
    (buffer as Buffer).flip()
    val charBuffer = charset.decode(buffer)
    // The decoded buffer's backing array can be longer than the decoded text, so only position to
    // limit is copied.
    return charBuffer.array().copyOfRange(charBuffer.position(), charBuffer.limit())
}
