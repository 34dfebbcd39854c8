package com.daldenix.v5live

import android.content.Context
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH
import com.daldenix.v5live.enums.V5RTCStreamType.MAIN_CAMERA
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.enums.V5RTCVideoResolution
import com.daldenix.v5live.listener.V5RTCEngineListener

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
 * Events reach the listeners added with [addRTCEngineListener], on the main thread. A user joins
 * unseen; the first [publish] makes it seen by the room (ByteRTC: visible; TRTC: anchor).
 */
interface V5RTCEngine {
    /**
     * Gets the RTC type of the engine.
     */
    fun getRTCType(): V5RTCType

    /**
     * Creates the vendor engine.
     *
     * @param context Any context; the application context is kept.
     * @param appId The vendor's app ID.
     */
    fun init(context: Context, appId: String)

    /**
     * Joins the room named in config; [V5RTCEngineListener.onJoinRoomSuccess] follows.
     */
    fun joinRoom(config: V5RTCConfig)

    /**
     * Leaves the currently joined room.
     */
    fun leaveRoom()

    /**
     * Destroys the RTC engine and releases any associated resources.
     */
    fun destroy()

    fun addRTCEngineListener(listener: V5RTCEngineListener)

    fun removeRTCEngineListener(listener: V5RTCEngineListener)

    fun setAudioProfile(profile: V5RTCAudioProfile)

    /**
     * Sets the size, frame rate and bitrate of the local camera stream.
     */
    fun setVideoEncoderConfig(resolution: V5RTCVideoResolution)

    fun setLocalVideoView(canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType = MAIN_CAMERA)

    /**
     * Sets where a remote user's stream is drawn once subscribed.
     *
     * @param uid The user ID.
     * @param canvas The view; a canvas without a view takes the stream off screen.
     * @param streamType The stream type.
     */
    fun setRemoteVideoView(uid: String, canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType = MAIN_CAMERA)

    fun startVideoCapture(isFrontCamera: Boolean = true)

    fun stopVideoCapture()

    fun startAudioCapture()

    fun stopAudioCapture()

    /**
     * Sends the local media of the stream to the room; the calls add up (audio, then video, is both).
     */
    fun publish(streamType: V5RTCStreamType = MAIN_CAMERA, mediaType: V5RTCMediaStatusType = RTC_MEDIA_STREAM_TYPE_BOTH)

    fun unPublish(streamType: V5RTCStreamType = MAIN_CAMERA, mediaType: V5RTCMediaStatusType = RTC_MEDIA_STREAM_TYPE_BOTH)

    /**
     * Receives a remote user's stream.
     *
     * @param uid The user ID.
     * @param streamType The stream type.
     * @param mediaType Audio, video or both.
     */
    fun subscribe(uid: String, streamType: V5RTCStreamType = MAIN_CAMERA, mediaType: V5RTCMediaStatusType = RTC_MEDIA_STREAM_TYPE_BOTH)

    fun unSubscribe(uid: String, streamType: V5RTCStreamType = MAIN_CAMERA, mediaType: V5RTCMediaStatusType = RTC_MEDIA_STREAM_TYPE_BOTH)

    /**
     * Sends message in the published video of streamType, as JSON of [com.daldenix.v5live.model.V5SEIModel],
     * repeated in repeatCount frames. Returns 0 when sent.
     */
    fun sendSEIMessage(streamType: V5RTCStreamType, message: String, repeatCount: Int): Int

    /**
     * Sends bytes to everyone else in the room. Returns 0 when sent.
     */
    fun sendRoomBinaryMessage(message: ByteArray): Int

    /**
     * Returns the media player with this ID, made on first use.
     */
    fun getMediaPlayer(playerId: Int): V5MediaPlayer

    fun getAudioEffectPlayer(): V5AudioEffectPlayer
}
