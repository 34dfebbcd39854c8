package com.daldenix.v5live

import com.daldenix.v5live.enums.V5RTCType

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
     * Starts playing the live stream specified by the `livePlayInfo`
     * with the provided `playerViewController`.
     *
     * @param livePlayInfo Information about the live stream to play.
     * @param playerViewController The video player view controller to associate with the live stream.
     */
    fun startPlay(
        livePlayInfo: V5LivePlayInfo,
        playerViewController: VideoPlayerViewController
    )

    /**
     * Updates the configuration of the live stream being played.
     *
     * @param aspectRatio The aspect ratio of the video display.
     * @param scalingMode The scaling mode to use for the video display.
     * @param isCustomMode Whether to use a custom scaling mode configuration.
     */
    fun updateConfig(aspectRatio: Float, scalingMode: VideoScalingMode, isCustomMode: Boolean)

    /**
     * Stops playback of the live stream.
     */
    fun stopPlay()

    /**
     * Destroys the live player and releases any associated resources.
     */
    fun destroy()
}
