/*
 * Adapts V5RTCEngine calls to an RTCVideo engine and at most one RTCRoom. joinRoom resets all room
 * state through leaveRoom, then joins with visibility off. publish records the wanted media in
 * publishStreamMap and, until userVisible is true, starts a visibility request instead of
 * publishing. Captures asked for while a request is pending are parked in captureRunnableMap under
 * a fixed key. The media players and the effect player are created on first use and kept until
 * destroy.
 */
package com.daldenix.hslive

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.daldenix.v5live.V5AudioEffectPlayer
import com.daldenix.v5live.V5MediaPlayer
import com.daldenix.v5live.V5RTCConfig
import com.daldenix.v5live.V5RTCEngine
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.enums.V5RTCVideoResolution
import com.daldenix.v5live.listener.V5RTCEngineListener
import com.daldenix.v5live.model.V5SEIModel
import com.google.gson.Gson
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.data.RemoteStreamKey
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The V5RTCEngine on ByteRTC. A user joins the room unseen; the first publish asks to be seen
 * (setUserVisibility), again every 3 s up to 3 times. Until then the streams wait in
 * publishStreamMap, and captures asked for meanwhile in captureRunnableMap; RtcRoomEventHandler runs
 * both once the user is visible. Events reach the listeners on the main thread.
 */
class ByteRTCEngineImpl : V5RTCEngine {
    /**
     * These fields are public, so the event handlers given this engine can read and change them.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    val listeners = CopyOnWriteArrayList<V5RTCEngineListener>()
    val gson = Gson()
    var rtcConfig = V5RTCConfig("", "", "")
    /**
     * True from a visibility request until its 3 s runnable runs; while it is true, new requests
     * are ignored and captures are parked.
     */
    var isSetUserVisibilityIng = false
    /**
     * Reset only by leaveRoom, so retries are counted per room.
     */
    var setUserVisibilityRetryCount = 0
    var userVisible = false
    var userVisibilityChangedRunnable: Runnable? = null
    /**
     * Insertion order means iteration follows the order in which streams were first published.
     */
    val publishStreamMap = LinkedHashMap<V5RTCStreamType, V5RTCMediaStatusType>()
    /**
     * Keyed "video" and "audio", so a repeated start replaces the parked one and the matching stop
     * removes it.
     */
    val captureRunnableMap = LinkedHashMap<String, Runnable>()
    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    private var effectPlayer: ByteAudioEffectPlayer? = null
    private val mediaPlayers = HashMap<Int, V5MediaPlayer>()

    private fun video() = rtcVideo ?: throw IllegalStateException("ByteRTCEngineImpl: init() first")

    override fun getRTCType() = V5RTCType.BYTE_RTC

    override fun init(context: Context, appId: String) {
        // A second init keeps the existing engine and ignores the new app id.
        if (rtcVideo == null) rtcVideo = RTCVideo.createRTCVideo(context, appId, RtcVideoEventHandler(this))
    }

    override fun joinRoom(config: V5RTCConfig) {
        val video = video()
        // The old room is destroyed and its pending work dropped before the new config is stored.
        leaveRoom()
        rtcConfig = config
        rtcRoom = video.createRTCRoom(config.roomId).apply {
            setRTCRoomEventHandler(RtcRoomEventHandler(this@ByteRTCEngineImpl))
            // The user joins hidden and becomes visible only when something is published.
            setUserVisibility(false)
            joinRoom(config.token, UserInfo(config.userId, ""))
        }
    }

    override fun leaveRoom() {
        userVisibilityChangedRunnable?.let(uiHandler::removeCallbacks)
        userVisibilityChangedRunnable = null
        isSetUserVisibilityIng = false
        userVisible = false
        setUserVisibilityRetryCount = 0
        publishStreamMap.clear()
        captureRunnableMap.clear()
        rtcRoom?.destroy()
        rtcRoom = null
    }

    override fun destroy() {
        leaveRoom()
        // Media players are stopped while the engine still exists, before rtcVideo is destroyed.
        mediaPlayers.values.forEach { it.stop() }
        mediaPlayers.clear()
        effectPlayer = null
        rtcVideo?.destroy()
        rtcVideo = null
        listeners.clear()
    }

    override fun addRTCEngineListener(listener: V5RTCEngineListener) {
        // No duplicates are added, and the copy-on-write list lets listeners be removed while
        // events are being dispatched.
        listeners.addIfAbsent(listener)
    }

    override fun removeRTCEngineListener(listener: V5RTCEngineListener) {
        listeners.remove(listener)
    }

    override fun setAudioProfile(profile: V5RTCAudioProfile) {
        video().setAudioProfile(profile.type)
    }

    override fun setVideoEncoderConfig(resolution: V5RTCVideoResolution) {
        video().setVideoEncoderConfig(resolution.width, resolution.height, resolution.fps, resolution.maxKbps)
    }

    private fun V5RTCVideoCanvas.convert() = VideoCanvas(renderView, renderMode.convert())

    override fun setLocalVideoView(canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) {
        video().setLocalVideoCanvas(streamType.convert(), canvas.convert())
    }

    override fun setRemoteVideoView(uid: String, canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) {
        video().setRemoteVideoCanvas(RemoteStreamKey(rtcConfig.roomId, uid, streamType.convert()), canvas.convert())
    }

    /** Runs a capture now, or once visible while a visibility change is under way. */
    private fun capture(key: String, capture: Runnable) {
        if (isSetUserVisibilityIng) captureRunnableMap[key] = capture else capture.run()
    }

    override fun startVideoCapture(isFrontCamera: Boolean) = capture("video") {
        video().switchCamera(isFrontCamera)
        video().startVideoCapture()
    }

    override fun stopVideoCapture() {
        // Dropping the parked capture keeps a later visibility change from starting it.
        captureRunnableMap.remove("video")
        video().stopVideoCapture()
    }

    override fun startAudioCapture() = capture("audio") { video().startAudioCapture() }

    override fun stopAudioCapture() {
        captureRunnableMap.remove("audio")
        video().stopAudioCapture()
    }

    override fun publish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        // Bits are OR-ed into the stored mask: a stored 1 plus a new 2 becomes 3.
        publishStreamMap[streamType] = V5RTCMediaStatusType.from((publishStreamMap[streamType]?.type ?: 0) or mediaType.type)!!
        // While hidden, only the mask is recorded and a visibility request starts.
        if (userVisible) doPublish(streamType, mediaType) else setUserVisible()
    }

    fun doPublish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        // Without a room nothing is sent, but the mask set by publish stays.
        val room = rtcRoom ?: return
        if (streamType == V5RTCStreamType.MAIN_CAMERA) room.publishStream(mediaType.convert()) else room.publishScreen(mediaType.convert())
    }

    override fun unPublish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        // Bits are cleared from the mask: 3 and inv(2) leaves 1; when from yields null, the entry
        // is dropped.
        val left = V5RTCMediaStatusType.from((publishStreamMap[streamType]?.type ?: 0) and mediaType.type.inv())
        if (left == null) publishStreamMap.remove(streamType) else publishStreamMap[streamType] = left
        // The mask is updated even when there is no room to tell.
        val room = rtcRoom ?: return
        if (streamType == V5RTCStreamType.MAIN_CAMERA) room.unpublishStream(mediaType.convert()) else room.unpublishScreen(mediaType.convert())
    }

    /** Asks to be seen; without an answer in 3 s it asks again, 3 times at most. */
    private fun setUserVisible() {
        val room = rtcRoom ?: return
        if (isSetUserVisibilityIng) return
        isSetUserVisibilityIng = true
        room.setUserVisibility(true)
        // When already visible, no retry timer is set.
        if (userVisible) return
        userVisibilityChangedRunnable = Runnable {
            userVisibilityChangedRunnable = null
            isSetUserVisibilityIng = false
            // The post-increment lets counts 0, 1 and 2 pass, so there are up to three retries
            // after the first request, four requests in all.
            if (!userVisible && setUserVisibilityRetryCount++ < 3) setUserVisible()
        }.also { uiHandler.postDelayed(it, 3000) }
    }

    override fun subscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        val room = rtcRoom ?: return
        if (streamType == V5RTCStreamType.MAIN_CAMERA) room.subscribeStream(uid, mediaType.convert()) else room.subscribeScreen(uid, mediaType.convert())
    }

    override fun unSubscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        val room = rtcRoom ?: return
        if (streamType == V5RTCStreamType.MAIN_CAMERA) room.unsubscribeStream(uid, mediaType.convert()) else room.unsubscribeScreen(uid, mediaType.convert())
    }

    override fun sendSEIMessage(streamType: V5RTCStreamType, message: String, repeatCount: Int): Int =
        video().sendSEIMessage(streamType.convert(), gson.toJson(V5SEIModel(message)).toByteArray(), repeatCount)

    override fun sendRoomBinaryMessage(message: ByteArray): Int =
        if ((rtcRoom?.sendRoomBinaryMessage(message) ?: -1L) >= 0) 0 else -1

    override fun getMediaPlayer(playerId: Int): V5MediaPlayer =
        mediaPlayers.getOrPut(playerId) { ByteMediaPlayer(playerId, getAudioEffectPlayer()) }

    override fun getAudioEffectPlayer(): V5AudioEffectPlayer =
        effectPlayer ?: ByteAudioEffectPlayer(video()).also { effectPlayer = it }
}
