/*
 * Internal helpers used across the SDK. They map server error codes from HTTP and RPC replies onto
 * V5Error values, turn RTC config integers into audio profiles and video resolutions, and pick
 * playback sources. They also build resized image URLs, preload images through Coil, probe local
 * ports, and do small byte and string jobs. Most functions are stateless; getPreferredDataSource
 * reads LiveSDK.preferredDefinitionList, and launchWithHandler puts the shared
 * globalExceptionHandler on each coroutine it starts. Both error converters turn codes 2000 and
 * 2001 into 3203, the code interceptReconnect returns true for.
 */
package com.alnora.v5livecore.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil3.Extras
import coil3.decode.BlackholeDecoder
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.Disposable
import coil3.request.ImageRequest
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.RtcConfigModel
import com.alnora.v5livecore.model.VideoResolution
import com.alnora.v5livecore.model.ErrorBackUpInfo
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.response.RoomUnStartInfo
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.DataSource
import com.alnora.v5livecore.playback.player.model.PlaybackInfo
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCVideoResolution
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// globalExceptionHandler and LifecycleOwner.repeatOnStarted: the public ones in ExtensionsKt.kt.

internal inline fun CoroutineScope.launchWithHandler(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        noinline block: suspend CoroutineScope.() -> Unit
): Job {
    // The handler is on the right of the plus, so it replaces any CoroutineExceptionHandler the
    // caller put in context.
    val handlerContext = context + globalExceptionHandler
    return launch(handlerContext, start, block)
}

internal val retryLoad: Extras.Key<Boolean> = Extras.Key(default = false)

/**
 * 是否是要中断P2P的error code
 */
internal fun RPCResponse.RPCError.needHandleP2PError(): Boolean {
    // Returns true for every code except 2000, 2001 and 4000; for example, code 5000 gives true.
    return code != 2000 && code != 2001 && code != 4000
}

/**
 * Server code 5000 becomes 3201 with a parsed RoomUnStartInfo, 5001 becomes 3401, and 2000 or 2001
 * becomes 3203. Any other code gives defaultError, or 1002 when none is passed.
 */
internal fun HttpException.convert(defaultError: V5Error? = null): V5Error {
    val r1 = when(code) {
        5000 -> {
            V5Error(3201, message ?: "", JsonUtils.fromJson(errorData.toString(), RoomUnStartInfo::class.java))
        }
        5001 -> {
            // An answer without the backup room's data still gives 3401, with null data.
            V5Error(3401, message ?: "", errorData?.let { JsonUtils.fromJson(it.toString(), ErrorBackUpInfo::class.java).backUpInfo })
        }
        2000, 2001 -> {
            V5Error(3203, message ?: "")
        }
        else -> {
            defaultError ?: V5Error(1002, message ?: "")
        }
    }.also {
        // Code 100 records no original code. When defaultError is returned, setOriginalCode
        // changes the caller's own instance.
        if (code != 100) {
            it.setOriginalCode(code)
        }
    }
    return r1
}


/**
 * 是否是要拦截重连的error code
 */
internal fun V5Error.interceptReconnect(): Boolean {
    return code == 3203
}


/**
 * Unlike the HTTP converter, other RPC codes pass through unchanged as the V5Error code, and only
 * 2000 and 2001 record an original code.
 */
internal fun RPCResponse.RPCError.convert(): V5Error {
        val error = when(code) {
            2000, 2001 -> V5Error(3203, message).apply { setOriginalCode(code) }
            else -> V5Error(code, message)
        }
        return error
}



/**
 * The request is queued without blocking, and the returned Disposable cancels it. disableDecode
 * uses BlackholeDecoder, so the data is fetched and cached without decoding a bitmap.
 */
internal fun Context.preload(url: String, disableMemory: Boolean = false, disableDecode: Boolean = false, listener: ImageRequest.Listener = DefaultImageLoadListener()): Disposable {
    val request = ImageRequest.Builder(this).data(url).memoryCachePolicy(if (disableMemory) CachePolicy.DISABLED else CachePolicy.ENABLED).listener(listener).apply {
        if (disableDecode) decoderFactory(BlackholeDecoder.Factory())
    }.build()
    val disposable = imageLoader.enqueue(request)
    return disposable
}

internal fun findAvailablePort(startPort: Int): Int {
    // Each port is tested by binding a ServerSocket. use closes it even on the early return. The
    // range stops before 65535, and -1 means no port in range could be bound.
    for (port in startPort..<65535) {
        try {
            ServerSocket(port).use {
                return port
            }
        } catch (e: Exception) {
            continue
        }
    }
    return -1
}

internal fun formatUsername(username: String?): String {
    // Strips every run of newlines, tabs, carriage returns and spaces, then keeps 4 chars. For
    // example, " Ann a\nB " becomes "AnnaB" and then "Anna"; null gives "".
    return username?.trim()?.replace("[\\n\\t\\r ]+".toRegex(), "")?.take(4) ?: ""
}

internal fun getResizeImageUrl(url: String, height: Int, useWebp: Boolean = false): String {
    val resizeTemplate = listOf(
            320 to 180,
            640 to 360,
            960 to 540,
            1080 to 720,
            1920 to 1080,
    )
    // one step above the largest template not taller than the requested height
    val index = (resizeTemplate.indexOfLast { height >= it.second }.coerceAtLeast(0) + 1)
            .coerceAtMost(resizeTemplate.size - 1)
    // For height 400 the last template not taller is 640x360 (index 1), so index 2 picks 960x540.
    // Height 100 has no match, so it is coerced to 0 and gives 640x360. Height 2000 would reach 5
    // and is capped at 1920x1080.
    val imageProcess = if (useWebp) {
        "image/resize,w_${resizeTemplate[index].first},h_${resizeTemplate[index].second},m_lfit/format,webp"
    } else {
        "image/resize,w_${resizeTemplate[index].first},h_${resizeTemplate[index].second},m_lfit"
    }
    val imageProcess2 = if (useWebp) {
        "resize,l_${resizeTemplate[index].first}/format,webp"
    } else {
        "resize,l_${resizeTemplate[index].first}"
    }
    // Both processing parameters are always appended, joined with & when the URL already has a
    // query string.
    val newUrl = "$url${if (url.contains("?")) "&" else "?"}x-tos-process=${imageProcess}&image_process=${imageProcess2}"
    return newUrl
}


internal fun RtcConfigModel.getDefaultV5RTCAudioProfile(): V5RTCAudioProfile {
    // Any value other than 0, 1 or 2 falls back to NORMAL.
    return when (audioProfile) {
        0 -> V5RTCAudioProfile.LOW
        1 -> V5RTCAudioProfile.NORMAL
        2 -> V5RTCAudioProfile.HIGH
        else -> V5RTCAudioProfile.NORMAL
    }
}

internal fun RtcConfigModel.getDefaultV5RTCVideoResolution(isTeacher: Boolean): V5RTCVideoResolution {
    val type = if (isTeacher) {
        this.teacherDefault
    } else {
        this.default
    }
    return getV5RTCVideoResolution(type)
}

/**
 * The preference order wins over the flv order: the first preferred definition matching any
 * source's type is returned. With no match, the first flv entry is used, and an empty flv list
 * makes that index throw.
 */
internal fun getPreferredDataSource(playbackInfo: PlaybackInfo): DataSource {
    LiveSDK.preferredDefinitionList.forEach {
        playbackInfo.flv.forEach { dataSource ->
            if (dataSource.type == it.value) {
                return dataSource
            }
        }
    }
    return playbackInfo.flv[0]
}




internal fun getV5RTCVideoResolution(type: Int): V5RTCVideoResolution {
    // Only the exact heights listed match; any other value, such as 480, gives 540p.
    return when (type) {
        180 -> {
            V5RTCVideoResolution.Resolution180p()
        }

        360 -> {
            V5RTCVideoResolution.Resolution360p()
        }

        540 -> {
            V5RTCVideoResolution.Resolution540p()
        }

        720 -> {
            V5RTCVideoResolution.Resolution720p()
        }

        1080 -> {
            V5RTCVideoResolution.Resolution1080p()
        }

        else -> {
            V5RTCVideoResolution.Resolution540p()
        }
    }
}

internal fun VideoResolution.getV5RTCVideoResolution(): V5RTCVideoResolution {
    return getV5RTCVideoResolution(this.resolution)
}

@Throws(IOException::class)
internal fun getLastBytes(file: File, size: Int): ByteArray {
    var randomAccessFile: RandomAccessFile? = null
    try {
        randomAccessFile = RandomAccessFile(file, "r")
        // Reads at most size bytes from the end of the file. With a 100-byte file and size 30, it
        // seeks to 70 and returns 30 bytes; a file shorter than size is returned whole.
        val fileSize = randomAccessFile.length()
        val startByte = maxOf(0, fileSize - size)
        randomAccessFile.seek(startByte)
        val bytes = ByteArray((fileSize - startByte).toInt())
        randomAccessFile.readFully(bytes)
        return bytes
    } finally {
        // The file is closed even when seek or readFully throws.
        randomAccessFile?.close()
    }
}

/**
 * Copies chosen fields from a fresh response onto this one. The roomInformation and roomConfig
 * fields are written only when this object already has them, since the safe calls skip the write
 * otherwise. Missing source values become 0 for times, 333 for rateOfShape and false for
 * hiddenTeacherWindow; other nullable fields are copied as null.
 */
internal fun JoinRoomResponse.updateFrom(joinRoomResponse: JoinRoomResponse) {
    this.started = joinRoomResponse.started
    this.roomInformation?.startTime = joinRoomResponse.roomInformation?.startTime ?: 0
    this.roomInformation?.endTime = joinRoomResponse.roomInformation?.endTime ?: 0
    this.roomInformation?.roomConfig?.coursewareBg = joinRoomResponse.roomInformation?.roomConfig?.coursewareBg
    this.roomInformation?.parentRoomName = joinRoomResponse.roomInformation?.parentRoomName
    this.roomInformation?.roomConfig?.hotWords = joinRoomResponse.roomInformation?.roomConfig?.hotWords
    this.roomInformation?.roomConfig?.teacherWatermark = joinRoomResponse.roomInformation?.roomConfig?.teacherWatermark
    this.roomInformation?.roomConfig?.rateOfShape = joinRoomResponse.roomInformation?.roomConfig?.rateOfShape ?: 333
    this.roomInformation?.hiddenTeacherWindow = joinRoomResponse.roomInformation?.hiddenTeacherWindow ?: false
    this.roomInformation?.roomConfig?.baseInfo = joinRoomResponse.roomInformation?.roomConfig?.baseInfo
    this.roomInformation?.roomConfig?.placeholderVideo = joinRoomResponse.roomInformation?.roomConfig?.placeholderVideo
    this.status = joinRoomResponse.status
    this.startTime = joinRoomResponse.startTime
    this.endTime = joinRoomResponse.endTime
    this.isReconnect = joinRoomResponse.isReconnect
}

internal fun reverseString(string: String): String {
    var reversedString = ""
    var index = string.length

    // Reverses the order of two-character pairs, not single characters. For example, "abcdef"
    // gives "efcdab", and with an odd length the first character is dropped: "abcde" gives "debc".
    while (index >= 2) {
        val substring = string.substring(index - 2, index)
        reversedString += substring
        index -= 2
    }

    return reversedString
}

internal fun getChars(bytes: ByteArray, charset: Charset): CharArray {
    val byteBuffer = ByteBuffer.allocate(bytes.size)
    byteBuffer.put(bytes)
        // flip sets the limit to the bytes written and the position to 0; without it, decode would
        // see no remaining bytes.
        byteBuffer.flip()
    val charBuffer = charset.decode(byteBuffer)
    return CharArray(charBuffer.remaining()).also { charBuffer.get(it) }
}
