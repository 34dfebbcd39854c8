package com.daldenix.v5live

import android.content.Context
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.enums.V5RTCVideoRenderModeType
import com.daldenix.v5live.model.V5LivePlayerStatistics
import com.daldenix.v5live.model.V5SDKConfig

/**
 * Creates an instance of `V5LivePlayer` based on the specified RTC type.
 *
 * The implementation class is loaded by reflection. Only ByteRTC has a player
 * implementation; any other `rtcType` fails to load a class.
 *
 * @param rtcType The RTC type to use for creating the live player.
 * @return An instance of `V5LivePlayer` corresponding to the provided `rtcType`.
 * @see V5RTCType For available RTC types.
 */
fun createLivePlayer(rtcType: V5RTCType): V5LivePlayer {
    val className = if (rtcType == V5RTCType.BYTE_RTC) {
        "com.daldenix.hslive.ByteLivePlayerImpl"
    } else {
        ""
    }
    // Class.forName throws ClassNotFoundException when the named class is absent at runtime.
    // getConstructor requires a public no-argument constructor. The cast throws ClassCastException
    // if the loaded class does not implement V5LivePlayer.
    return Class.forName(className).getConstructor().newInstance() as V5LivePlayer
}

/**
 * Interface for live video players.
 *
 */
interface V5LivePlayer {
    /**
     * Sets up the vendor player with its app ID and licence.
     */
    fun init(context: Context, config: V5SDKConfig)

    /**
     * Starts playing the live stream at url into the canvas's view.
     */
    fun startPlay(url: String, canvas: V5RTCVideoCanvas)

    fun setRenderMode(mode: V5RTCVideoRenderModeType)

    /**
     * Sets the listener of the statistics of the stream being played.
     */
    fun setStatisticsListener(listener: ((V5LivePlayerStatistics) -> Unit)?)

    /**
     * Stops playback of the live stream.
     */
    fun stopPlay()

    /**
     * Destroys the live player and releases any associated resources.
     */
    fun destroy()
}
