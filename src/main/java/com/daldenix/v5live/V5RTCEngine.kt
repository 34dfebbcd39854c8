package com.daldenix.v5live

import android.graphics.Bitmap
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.V5MediaPlayerEventHandler

/**
 * Creates an instance of `V5RTCEngine` based on the specified RTC type.
 *
 * Use this function to create the appropriate engine implementation for either TRTC, ByteRTC, or AgoraRTC,
 * depending on the given `rtcType`.
 *
 * @param rtcType The RTC type to use for creating the engine.
 * @return An instance of `V5RTCEngine` corresponding to the provided `rtcType`.
 * @see V5RTCType For available RTC types.
 */
fun createRTCEngine(rtcType: V5RTCType): V5RTCEngine {
    // Class names are plain strings, so moving or renaming an implementation class must be
    // mirrored here; nothing checks them at compile time. Every type other than BYTE_RTC and
    // AGORA_RTC, TRTC included, falls through to the TRTC implementation.
    val className = when (rtcType) {
        V5RTCType.BYTE_RTC -> "com.daldenix.hslive.ByteRTCEngineImpl"
        // This class lives under a different package prefix from the other two implementations, so
        // it cannot be derived from a shared base name.
        V5RTCType.AGORA_RTC -> "com.alnora.agoralive.AgoraRTCEngineImpl"
        else -> "com.daldenix.trtclive.TRTCEngineImpl"
    }
    // Each call creates a fresh instance; nothing is cached or shared. Loading fails with
    // ClassNotFoundException if the class is absent at runtime. It fails with
    // NoSuchMethodException without a public no-argument constructor, and with ClassCastException
    // if the class does not implement V5RTCEngine.
    return Class.forName(className).getConstructor().newInstance() as V5RTCEngine
}

/**
 * Interface for RTC (Real-Time Communication) engines.
 *
 */
interface V5RTCEngine {
    /**
     * Sets the event handler for the RTC engine.
     *
     * @param eventHandler The event handler for the RTC engine.
     */
    fun setEventHandler(eventHandler: V5RTCEngineEventHandler?)

    /**
     * Sets the event handler for the media player.
     *
     * @param eventHandler The event handler for the media player.
     */
    fun setMediaPlayerEventHandler(eventHandler: V5MediaPlayerEventHandler?)

    /**
     * Creates a media player for playing media files.
     *
     * @return The created media player.
     */
    fun createMediaPlayer(): V5MediaPlayer?

    /**
     * Returns the SDK version information.
     *
     * @return The SDK version information.
     */
    fun getSDKVersionInfo(): String?

    /**
     * Retrieves the version information of the SDK.
     *
     * @param key The key for the version information.
     * @return The version information corresponding to the key.
     */
    fun getVersionInfo(key: String?): String?

    /**
     * Initializes the RTC engine with the given configuration.
     *
     * @param config The configuration for the RTC engine.
     */
    fun initialize(config: V5RTCConfig)

    /**
     * Destroys the RTC engine and releases any associated resources.
     */
    fun destroy()

    /**
     * Gets the RTC type of the engine.
     *
     * @return The RTC type of the engine.
     */
    fun getRTCType(): V5RTCType?

    /**
     * Configures audio capture for the RTC session.
     *
     * @param captureConfig The audio configuration parameters.
     */
    fun setAudioCaptureConfig(captureConfig: V5AudioCaptureConfig)

    /**
     * Configures audio playback for the RTC session.
     *
     * @param playbackConfig The audio configuration parameters.
     */
    fun setAudioPlaybackConfig(playbackConfig: V5AudioPlaybackConfig)

    /**
     * Sets the room configuration for the RTC engine.
     *
     * @param config The room configuration to apply.
     */
    fun setRoomConfig(config: V5RoomConfig)

    /**
     * Sets the user for the RTC engine.
     *
     * @param userInfo The user information to set.
     */
    fun setUser(userInfo: V5UserInfo)

    /**
     * Retrieves the current room configuration.
     *
     * @return The current room configuration, or null if not set.
     */
    fun getRoomConfig(): V5RoomConfig?

    /**
     * Retrieves the current user information.
     *
     * @return The current user information, or null if not set.
     */
    fun getUser(): V5UserInfo?

    /**
     * Joins the specified room with the provided token and socket address.
     *
     * @param token The token for joining the room.
     * @param websocketUrl The WebSocket address to use for joining the room.
     * @param networkPriorAddresses An optional array of network prior addresses used to prioritize connection routing.
     */
    fun joinRoom(token: String, websocketUrl: String, networkPriorAddresses: Array<String>?)

    /**
     * Leaves the currently joined room.
     */
    fun leaveRoom()

    /**
     * Updates the audience list by adding the specified audience.
     *
     * @param audience The audience to add to the list.
     */
    fun updateAudience(audience: V5Audience)

    /**
     * Starts live streaming.
     */
    fun startLive()

    /**
     * Stops live streaming.
     */
    fun stopLive()

    /**
     * Starts or stops audio capturing.
     *
     * @param isCapturing Whether audio capturing should be enabled.
     */
    fun updateAudioCapturing(isCapturing: Boolean)

    /**
     * Starts or stops audio playback.
     *
     * @param isPlaying Whether audio playback should be enabled.
     */
    fun updateAudioPlaying(isPlaying: Boolean)

    /**
     * Starts or stops video capturing.
     *
     * @param isCapturing Whether video capturing should be enabled.
     */
    fun updateVideoCapturing(isCapturing: Boolean)

    /**
     * Starts or stops video playback.
     *
     * @param isPlaying Whether video playback should be enabled.
     */
    fun updateVideoPlaying(isPlaying: Boolean)

    /**
     * Updates the video configuration for the RTC engine.
     *
     * @param config The video configuration to apply.
     */
    fun updateVideoConfig(config: V5VideoConfig)

    /**
     * Updates the watermark configuration for the RTC engine.
     *
     * @param images The array of watermark images.
     * @param config The watermark configuration.
     */
    fun updateWatermark(images: Array<Bitmap?>?, config: V5WatermarkConfig)

    /**
     * Plays a remote audio stream.
     *
     * @param userId The user ID.
     * @param streamType The stream type.
     */
    fun playRemoteAudio(userId: String?, streamType: V5RTCStreamType?)

    /**
     * Stops playing a remote audio stream.
     *
     * @param userId The user ID.
     * @param streamType The stream type.
     */
    fun stopRemoteAudio(userId: String?, streamType: V5RTCStreamType?)

    /**
     * Plays a remote video stream.
     *
     * @param userId The user ID.
     * @param playerViewController The video player view controller.
     * @param streamType The stream type.
     */
    fun playRemoteVideo(userId: String?, playerViewController: VideoPlayerViewController?, streamType: V5RTCStreamType?)

    /**
     * Stops playing a remote video stream.
     *
     * @param userId The user ID.
     * @param streamType The stream type.
     */
    fun stopRemoteVideo(userId: String?, streamType: V5RTCStreamType?)

    /**
     * Updates the room information for the RTC engine.
     *
     * @param isTalkBack whether to talk back to the room.
     * @param isKickRoom whether to kick the user from the room.
     * @param isMute whether to mute the user in the room.
     */
    fun updateRoomInfo(isTalkBack: Boolean, isKickRoom: Boolean, isMute: Boolean)

    /**
     * Updates the network quality for the RTC engine.
     *
     * @param deviceCapabilitiesLevel The device capabilities level.
     * @param qosControlMode The QoS control mode.
     * @param qosPrefer The QoS prefer.
     */
    fun updateNetworkQuality(deviceCapabilitiesLevel: Int?, qosControlMode: Int?, qosPrefer: Int?)

    /**
     * Retrieves the QoS preference value used for network quality control.
     *
     * @return The QoS preference value.
     */
    fun getQosPrefer(): Int
}
