package com.alnora.v5livecore.rtc

import android.content.Context
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.model.SEIMessageModel
import com.alnora.v5livecore.model.http.response.RtcInfo
import com.daldenix.v5live.V5RTCConfig
import com.daldenix.v5live.V5RTCEngine
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.createRTCEngine
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.enums.V5RTCVideoResolution
import com.daldenix.v5live.listener.V5RTCEngineListener
import com.daldenix.v5live.model.V5SEIModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The room's RTC engine: forwards to the vendor engine of the join result's RTC info, made on first
 * use. [switch] moves to another vendor (on an RTC error); the listeners and the joined RTC room
 * carry over to the new engine. The vendors tell only changes: a listener added later is told here of
 * the remote streams already published.
 */
class V5RTCEngineDecorator : V5RTCEngine {
    private var type = V5RTCType.TRTC
    private var engine: V5RTCEngine? = null
    private val listeners = mutableListOf<V5RTCEngineListener>()
    private var rtcInfos: List<RtcInfo> = emptyList()

    /** SEI messages in the streams received. */
    val seiMessages = MutableSharedFlow<SEIMessageModel>(extraBufferCapacity = 16)

    /** Remote streams published now: user, media, stream. */
    private val published = LinkedHashSet<Triple<String, V5RTCMediaStatusType, V5RTCStreamType>>()
    private val roomListener = object : V5RTCEngineListener {
        override fun onSEIMessageReceived(roomID: String, userID: String, streamType: V5RTCStreamType, message: V5SEIModel) {
            seiMessages.tryEmit(SEIMessageModel(userID, message.content))
        }
        override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
            published += Triple(uid, statusType, streamType)
        }
        override fun onUserUnpublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
            published -= Triple(uid, statusType, streamType)
        }
        override fun onUserLeave(uid: String, reason: Int) {
            published.removeAll { it.first == uid }
        }
    }

    private val current: V5RTCEngine
        get() = engine ?: createRTCEngine(type).also { e ->
            engine = e
            e.addRTCEngineListener(roomListener)
            listeners.forEach(e::addRTCEngineListener)
        }

    /** Joins the RTC room of the first of [infos] (one per vendor). */
    fun applyRtcInfo(infos: List<RtcInfo>) {
        rtcInfos = infos
        infos.firstOrNull()?.let { switch(V5RTCType.from(it.vendor)) }
    }

    /** Moves to the next vendor the join result has RTC info for (the same one when it has only one). */
    fun switch() {
        val i = rtcInfos.indexOfFirst { it.vendor == type.type }
        rtcInfos.getOrNull((i + 1) % rtcInfos.size.coerceAtLeast(1))?.let { switch(V5RTCType.from(it.vendor)) }
    }

    /** Leaves with the current engine and joins the same RTC room with [type]'s engine. */
    fun switch(type: V5RTCType) {
        engine?.run { leaveRoom(); destroy() }
        engine = null
        published.clear()
        this.type = type
        rtcInfos.find { it.vendor == type.type }?.let {
            current.init(LiveSDK.context, it.appID)
            current.joinRoom(V5RTCConfig(it.roomID, it.userID, it.token))
        }
    }

    override fun getRTCType() = type
    override fun init(context: Context, appId: String) = current.init(context, appId)
    override fun joinRoom(config: V5RTCConfig) = current.joinRoom(config)
    override fun leaveRoom() {
        engine?.leaveRoom()
        published.clear()
    }
    override fun destroy() {
        engine?.destroy()
        published.clear()
        engine = null
    }
    override fun addRTCEngineListener(listener: V5RTCEngineListener) {
        listeners += listener
        engine?.addRTCEngineListener(listener)
        published.forEach { (uid, media, stream) -> listener.onUserPublishStream(uid, media, stream) }
    }
    override fun removeRTCEngineListener(listener: V5RTCEngineListener) {
        listeners -= listener
        engine?.removeRTCEngineListener(listener)
    }
    override fun setAudioProfile(profile: V5RTCAudioProfile) = current.setAudioProfile(profile)
    override fun setVideoEncoderConfig(resolution: V5RTCVideoResolution) = current.setVideoEncoderConfig(resolution)
    override fun setLocalVideoView(canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) = current.setLocalVideoView(canvas, streamType)
    override fun setRemoteVideoView(uid: String, canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) =
        current.setRemoteVideoView(uid, canvas, streamType)
    override fun startVideoCapture(isFrontCamera: Boolean) = current.startVideoCapture(isFrontCamera)
    // Stopping goes to an existing engine only: after the room has quit (engine destroyed) there is nothing to stop.
    override fun stopVideoCapture() { engine?.stopVideoCapture() }
    override fun startAudioCapture() = current.startAudioCapture()
    override fun stopAudioCapture() { engine?.stopAudioCapture() }
    override fun publish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) = current.publish(streamType, mediaType)
    override fun unPublish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) { engine?.unPublish(streamType, mediaType) }
    override fun subscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) =
        current.subscribe(uid, streamType, mediaType)
    override fun unSubscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        engine?.unSubscribe(uid, streamType, mediaType)
    }
    override fun sendSEIMessage(streamType: V5RTCStreamType, message: String, repeatCount: Int) =
        current.sendSEIMessage(streamType, message, repeatCount)
    override fun sendRoomBinaryMessage(message: ByteArray) = current.sendRoomBinaryMessage(message)
    override fun getMediaPlayer(playerId: Int) = current.getMediaPlayer(playerId)
    override fun getAudioEffectPlayer() = current.getAudioEffectPlayer()
}
