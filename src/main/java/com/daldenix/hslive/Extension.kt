/*
 * Converts between the app's V5 models and enums and the ByteRTC engine, live player and logging
 * SDK types, in both directions. Two synchronized helpers read the app label and version name from
 * the package manager. getHsConfig combines those with V5SDKConfig fields into the SDK config
 * builder and its log settings. Each convert extension maps one value: enums through a when over
 * constants or numeric codes, with a default for unmatched codes, and stats or layout objects by
 * copying fields into a new target. No mutable state is shared, so the converters can be called in
 * any order.
 */
package com.daldenix.hslive

import android.content.Context
import android.provider.Settings

import com.pandora.common.env.config.Config
import com.pandora.common.env.config.LogConfig
import com.ss.bytertc.engine.data.AudioMixingType
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoPixelFormat
import com.ss.bytertc.engine.data.VideoRotation
import com.ss.bytertc.engine.live.MixedStreamConfig
import com.ss.bytertc.engine.type.LocalStreamStats
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.ss.bytertc.engine.type.RemoteStreamStats
import com.ss.videoarch.liveplayer.VeLivePlayerStatistics
import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.enums.V5NetworkQuality
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCVideoRenderModeType
import com.daldenix.v5live.enums.V5VideoPixelFormat
import com.daldenix.v5live.enums.V5VideoRotation
import com.daldenix.v5live.model.V5LivePlayerStatistics
import com.daldenix.v5live.model.V5MixedStreamLayoutConfig
import com.daldenix.v5live.model.V5SDKConfig
import com.daldenix.v5live.model.stats.V5LocalAudioStats
import com.daldenix.v5live.model.stats.V5LocalStreamStats
import com.daldenix.v5live.model.stats.V5LocalVideoStats
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import com.daldenix.v5live.model.stats.V5RemoteAudioStats
import com.daldenix.v5live.model.stats.V5RemoteStreamStats
import com.daldenix.v5live.model.stats.V5RemoteVideoStats

@Synchronized
fun getAppName(context: Context): String {
    try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(
            context.packageName,
            0
        )
        // When the manifest label is a literal string rather than a resource, labelRes is 0 and
        // getString throws, so the catch returns an empty name.
        val labelRes = packageInfo.applicationInfo.labelRes
        return context.resources.getString(labelRes)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Follows the same lookup as getAppName, but returns versionName directly instead of resolving a
 * resource.
 */
@Synchronized
fun getVersionName(context: Context): String {
    try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(
            context.packageName,
            0
        )
        return packageInfo.versionName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * 获取HSConfig
 */
fun V5SDKConfig.getHsConfig(context:Context): Config.Builder {

    // Console and file logging follow the V5SDKConfig flags, and the device ID comes from
    // android_id.
    val logConfig = LogConfig.Builder(context).apply {
        setEnableConsole(enableLogToConsole)
        setEnableLogFile(enableLogToFile)
        setDeviceID(Settings.System.getString(context.contentResolver, "android_id"))
        // The total log size is capped at 10 while single files are capped at 1, which allows
        // about ten files at once.
        setMaxLogSizeM(10)
        setSingleLogSizeM(1)
        // 24 * 60 * 60 = 86400 seconds, so log files expire after one day.
        setLogExpireTimeS(24 * 60 * 60)
        setLogLevel(2)
    }.build()

    val configBuilder = Config.Builder()
        .setApplicationContext(context)
        .setLogConfig(logConfig)
        .setAppID(appId)
        .setAppChannel("default")
        .setAppName(getAppName(context))
        .setAppVersion(getVersionName(context))
        .setLicenseUri("assets:///$appLicenseName")
    return configBuilder
}

/**
 * V5RTCMediaStatusType -> MediaStreamType 转换
 */
fun V5RTCMediaStatusType.convert():MediaStreamType{
    // The when has no else, so it compiles only while every constant is listed; a new constant
    // must be mapped here and in the reverse converter below.
    return when(this){
        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO -> MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO
        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO -> MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO
        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH -> MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH
    }
}

/**
 * MediaStreamType -> V5RTCMediaStatusType  转换
 */
fun MediaStreamType.convert() : V5RTCMediaStatusType{
    return when(this){
        MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO -> V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO
        MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO -> V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO
        MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH -> V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH
    }
}

/**
 * V5MixedStreamLayoutConfig  转  MixedStreamLayoutConfig
 */
fun V5MixedStreamLayoutConfig.convert(): MixedStreamConfig.MixedStreamLayoutConfig{
    // Regions are converted in list order, so the array order matches regionConfigs; an empty list
    // gives an empty regions array.
    val config = MixedStreamConfig.MixedStreamLayoutConfig()
    config.backgroundColor = backgroundColor
    val list = mutableListOf<MixedStreamConfig.MixedStreamLayoutRegionConfig>()
    regionConfigs.forEach {
        list.add(it.convert())
    }
    config.regions = list.toTypedArray()
    return config
}

/**
 * V5MixedStreamLayoutRegionConfig 转化为 MixedStreamLayoutRegionConfig
 */
fun V5MixedStreamLayoutConfig.V5MixedStreamLayoutRegionConfig.convert(): MixedStreamConfig.MixedStreamLayoutRegionConfig{
    val config = MixedStreamConfig.MixedStreamLayoutRegionConfig()
    config.roomID =roomID
    config.userID =userID
    // If the coordinates are fractional, toInt drops the fraction, e.g. 12.7 becomes 12.
    config.locationX = locationX.toInt()
    config.locationY = locationY.toInt()
    config.zOrder = zOrder
    config.alpha = alpha
    config.isLocalUser = isLocalUser
    // The render mode is always HIDDEN, whatever the source region holds.
    config.renderMode = MixedStreamConfig.MixedStreamRenderMode.MIXED_STREAM_RENDER_MODE_HIDDEN
    return config
}

/**
 * VeLivePlayerStatistics   转化为  V5LivePlayerStatistics
 */
fun VeLivePlayerStatistics.convert(): V5LivePlayerStatistics{
    // Copies each listed field one by one into a new statistics object.
    val v5Statistics = V5LivePlayerStatistics()
    v5Statistics.url = url
    v5Statistics.hardwareDecode = isHardwareDecode
    v5Statistics.videoCodec = videoCodec
    v5Statistics.bitrate = bitrate
    v5Statistics.audioBufferMs = audioBufferMs
    v5Statistics.delayMs = delayMs
    v5Statistics.format = format
    v5Statistics.fps = fps
    v5Statistics.stallTimeMs = stallTimeMs
    v5Statistics.height = height
    v5Statistics.width = width
    v5Statistics.videoBufferMs = videoBufferMs
    v5Statistics.protocol = protocol
    return v5Statistics
}

/**
 * StreamIndex to V5RTCStreamType
 */
fun StreamIndex.convert() :V5RTCStreamType{
    // Matches on the numeric value; any value other than main or screen falls back to MAIN_CAMERA.
    return when(value()){
        StreamIndex.STREAM_INDEX_MAIN.value() -> V5RTCStreamType.MAIN_CAMERA
        StreamIndex.STREAM_INDEX_SCREEN.value() -> V5RTCStreamType.SCREEN
        else -> V5RTCStreamType.MAIN_CAMERA
    }
}

/**
 * V5RTCStreamType to StreamIndex
 */
fun V5RTCStreamType.convert() :StreamIndex{
    // Any type other than MAIN_CAMERA's code becomes the screen stream, so main and screen
    // round-trip unchanged with the converter above.
    return if(type == V5RTCStreamType.MAIN_CAMERA.type){
        StreamIndex.STREAM_INDEX_MAIN
    } else {
        StreamIndex.STREAM_INDEX_SCREEN
    }
}


/**
 *  LocalStreamStats   转 V5LocalStreamStats
 */
fun LocalStreamStats.convert() : V5LocalStreamStats{
    // Inside this initializer the local val is not yet in scope, so videoStats on the right refers
    // to the LocalStreamStats field. Arguments are positional, so their order must follow the
    // V5LocalVideoStats constructor; swapping two arguments of the same type would still compile.
    val videoStats = V5LocalVideoStats(videoStats.sentKBitrate,videoStats.inputFrameRate,videoStats.sentFrameRate,
        videoStats.encoderOutputFrameRate,videoStats.rendererOutputFrameRate,videoStats.videoLossRate,videoStats.rtt,
        videoStats.encodedBitrate,videoStats.encodedFrameWidth,videoStats.encodedFrameHeight,videoStats.codecType,videoStats.isScreen)
    val audioStats = V5LocalAudioStats(audioStats.audioLossRate,audioStats.sendKBitrate,audioStats.recordSampleRate,audioStats.rtt,audioStats.sentSampleRate)
    return V5LocalStreamStats(videoStats,audioStats)
}


/**
 *   RemoteStreamStats  转 V5RemoteStreamStats
 */
fun RemoteStreamStats.convert(): V5RemoteStreamStats{
    // Arguments are positional here too, so their order must follow the V5RemoteVideoStats
    // constructor, including videoIndex last.
    val videoStats = V5RemoteVideoStats(videoStats.width,videoStats.height,videoStats.videoLossRate,
        videoStats.receivedKBitrate,videoStats.decoderOutputFrameRate,videoStats.rendererOutputFrameRate,
        videoStats.stallCount,videoStats.stallDuration,videoStats.rtt,videoStats.isScreen,videoStats.frozenRate,
        videoStats.codecType,videoStats.videoIndex)
    // Audio quality goes through V5NetworkQuality.from, while every other field is passed through
    // as is.
    val audioStats = V5RemoteAudioStats(audioStats.audioLossRate,audioStats.receivedKBitrate,audioStats.stallCount,
        audioStats.stallDuration,audioStats.rtt,V5NetworkQuality.from(audioStats.quality),audioStats.receivedSampleRate,audioStats.decSampleRate,audioStats.jitter)
    return V5RemoteStreamStats(uid,videoStats,audioStats)
}


/**
 * V5AudioMixingType  转  AudioMixingType
 */
fun V5AudioMixingType.convert() : AudioMixingType{
    // Matches on the type code; any code that is neither publish nor playout-and-publish becomes
    // PLAYOUT.
    return when(type){
        V5AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH.type -> AudioMixingType.AUDIO_MIXING_TYPE_PUBLISH
        V5AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH.type -> AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
        else -> AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT
    }
}

/**
 * RENDER_MODE_FILL maps to 1 and every other mode maps to 2.
 */
fun V5RTCVideoRenderModeType.convert() : Int{
    return when(this){
       V5RTCVideoRenderModeType.RENDER_MODE_FILL -> 1
       else -> 2
    }
}

/**
 * VideoRotation to V5VideoRotation
 */
fun VideoRotation.convert(): V5VideoRotation{
    // Maps by the rotation's numeric value through V5VideoRotation.from.
    return V5VideoRotation.from(value())
}

/**
 * VideoPixelFormat to V5VideoPixelFormat
 */
fun VideoPixelFormat.convert(): V5VideoPixelFormat{
   // Maps by the format's numeric value through V5VideoPixelFormat.from.
   return V5VideoPixelFormat.from(value())
}

/**
 *  NetworkQualityStats  to V5NetworkQualityStats
 */
fun NetworkQualityStats.convert(): V5NetworkQualityStats{
    // Send and receive quality are mapped separately through V5NetworkQuality.from, and uid, loss,
    // rtt and bandwidth are passed in constructor order.
    return V5NetworkQualityStats(uid,fractionLost,rtt,totalBandwidth, V5NetworkQuality.from(txQuality),
        V5NetworkQuality.from(rxQuality))
}
