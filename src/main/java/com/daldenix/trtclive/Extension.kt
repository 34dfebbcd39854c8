/*
 * Maps between the V5 live abstractions and the TRTC SDK. It wraps a V5 render view in a
 * TXCloudVideoView, picks the nearest supported TRTC video resolution for a requested size, and
 * translates stream types. It also turns TRTC quality and remote statistics into V5 stats objects.
 * Resolution choice runs through the supportedVideoResolution table and minByOrNull2, which keeps
 * the last of equally close entries, so the table's order decides ties.
 */
package com.daldenix.trtclive

import android.view.SurfaceView
import android.view.TextureView
import com.tencent.live2.V2TXLiveDef
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5NetworkQuality
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.model.V5LivePlayerStatistics
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import com.daldenix.v5live.model.stats.V5RemoteAudioStats
import com.daldenix.v5live.model.stats.V5RemoteStreamStats
import com.daldenix.v5live.model.stats.V5RemoteVideoStats
import kotlin.math.abs

/**
 * Entries are ordered by ascending width, which matters because a tie in height distance goes to
 * the later, wider entry.
 */
val supportedVideoResolution = listOf<TRTCVideoResolution>(
    TRTCVideoResolution(120, 120, 120, 1),
    TRTCVideoResolution(160, 90, 250, 100),
    TRTCVideoResolution(160, 120, 150, 50),
    TRTCVideoResolution(160, 160, 150, 3),
    TRTCVideoResolution(240, 180, 250, 52),
    TRTCVideoResolution(256, 144, 300, 102),
    TRTCVideoResolution(270, 270, 300, 5),
    TRTCVideoResolution(280, 210, 300, 54),
    TRTCVideoResolution(320, 180, 400, 104),
    TRTCVideoResolution(320, 240, 375, 56),
    TRTCVideoResolution(400, 270, 550, 106),
    TRTCVideoResolution(400, 300, 450, 58),
    TRTCVideoResolution(480, 360, 600, 60),
    TRTCVideoResolution(640, 360, 900, 108),
    TRTCVideoResolution(640, 480, 900, 62),
    TRTCVideoResolution(960, 540, 1300, 110),
    TRTCVideoResolution(960, 720, 1500, 64),
    TRTCVideoResolution(1280, 720, 1800, 112),
    TRTCVideoResolution(1920, 1080, 3000, 114),
)

/**
 * Returns null when there is no renderView. A SurfaceView is wrapped directly; any other view is
 * cast to TextureView, so it must be one, and is added to a new TXCloudVideoView built on its
 * context.
 */
fun V5RTCVideoCanvas.convert(): TXCloudVideoView? {
    return renderView?.let {
        when (it) {
            is SurfaceView -> TXCloudVideoView(it)
            else -> TXCloudVideoView(it.context).apply {
                addVideoView(it as TextureView)
            }
        }
    }

}

/**
 * The long side caps the candidate width and the short side is matched against candidate height.
 * The mode is set on the copy() result rather than on the table entry.
 */
fun getTRTCVideoResolution(width: Int, height: Int): TRTCVideoResolution {
    val maxSize = if (width > height) width else height
    val minSize = if (width > height) height else width
    // Mode 1 is landscape and 0 is portrait or square. For example, 640x360 matches both 480x360
    // and 640x360 at distance 0, and the later 640x360 wins, returned with mode 1.
    val resolutionMode =
        if (width > height) 1 else 0
    // Closest height among the resolutions not wider than the long side; falls back to 640x360
    return (supportedVideoResolution.filter { it.width <= maxSize }
        .minByOrNull2 { abs(it.height - minSize) }
        ?: TRTCVideoResolution(640, 360, 900, 108))
        .copy().also { resolution ->
            resolution.videoResolutionMode = resolutionMode
        }
}

/**
 * Big and small camera streams both map to MAIN_CAMERA and the sub stream maps to SCREEN; any
 * unknown value also falls back to MAIN_CAMERA.
 */
fun getV5RTCStreamType(streamType: Int): V5RTCStreamType {
    return when (streamType) {
        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG -> V5RTCStreamType.MAIN_CAMERA
        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL -> V5RTCStreamType.MAIN_CAMERA
        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB -> V5RTCStreamType.SCREEN
        else -> V5RTCStreamType.MAIN_CAMERA
    }
}

/**
 * Expected picks: 2000x1080 gives 1920x1080. 120x110 gives 120x120, the only entry at most 120
 * wide. 100x110 has no entry at most 110 wide, so it falls back to 640x360 with mode 0.
 */
fun main() {
    val resolution = getTRTCVideoResolution(640, 360)
    println("resolution=$resolution")
    val resolution2 = getTRTCVideoResolution(2000, 1080)
    println("resolution2=$resolution2")
    val resolution3 = getTRTCVideoResolution(120, 110)
    println("resolution3=$resolution3")
    val resolution4 = getTRTCVideoResolution(100, 110)
    println("resolution4=$resolution4")
}

/**
 * Like minByOrNull, but when several elements share the smallest value the last one wins.
 */
inline fun <T, R : Comparable<R>> Iterable<T>.minByOrNull2(selector: (T) -> R): T? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var minElement = iterator.next()
    // With a single element the selector is never called.
    if (!iterator.hasNext()) return minElement
    var minValue = selector(minElement)
    do {
        val element = iterator.next()
        val value = selector(element)
        // The non-strict comparison is where a tie hands the result to the later element.
        if (minValue >= value) {
            minElement = element
            minValue = value
        }
    } while (iterator.hasNext())
    return minElement
}

/**
 * Only the user id, mapped through onRealUid, and the single quality value carry over. That one
 * quality fills both tx and rx, while loss, rtt and bandwidth are zero.
 */
fun TRTCCloudDef.TRTCQuality.convert(onRealUid: (String) ->String): V5NetworkQualityStats {
    return V5NetworkQualityStats(
        userId = onRealUid(userId),
        fractionLost = 0.0,
        rtt = 0,
        totalBandwidth = 0,
        txQuality = V5NetworkQuality.from(quality),
        rxQuality = V5NetworkQuality.from(quality),
    )
}

fun V2TXLiveDef.V2TXLivePlayerStatistics.convert(): V5LivePlayerStatistics {
    return V5LivePlayerStatistics()
}

fun TRTCStatistics.TRTCRemoteStatistics.convert(): V5RemoteStreamStats {
    // Loss and block rates arrive as percentages and are stored as fractions, so a videoPacketLoss
    // of 5 becomes 0.05; the video block rate goes into frozenRate as the percentage, which
    // videoBlockRate gives as the fraction.
    val v5VideoStats = V5RemoteVideoStats(
        width,
        height,
        videoPacketLoss / 100f,
        videoBitrate.toFloat(),
        frameRate,
        frameRate,
        0,
        0,
        remoteNetworkRTT,
        streamType == 2,
        videoBlockRate,
        0,
        streamType,
    )
    // Audio shares the video's remoteNetworkRTT, and jitter is taken from jitterBufferDelay.
    val v5AudioStats = V5RemoteAudioStats(
        audioLossRate = audioPacketLoss / 100f,
        receivedKBitrate = audioBitrate.toFloat(),
        rtt = remoteNetworkRTT,
        receivedSampleRate = audioSampleRate,
        jitter = jitterBufferDelay,
        audioBlockRate = audioBlockRate / 100f,
    )
    // userId is passed through as is, with no onRealUid mapping as in the quality conversion.
    return V5RemoteStreamStats(userId, v5VideoStats, v5AudioStats)
}
