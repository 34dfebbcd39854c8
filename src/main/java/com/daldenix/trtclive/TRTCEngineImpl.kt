/*
 * Adapts V5RTCEngine calls to a sub-cloud TRTCCloud. Publishing works by muting and unmuting local
 * capture: the captures start muted unless published already covers their media, and publish and
 * unPublish flip those mutes for the main camera. Remote video starts only once subscribe adds the
 * TRTC user id to shownRemote, using the view stored in remoteViews; a view set later is attached
 * at once. leaveRoom resets the role, retry state, mask and shownRemote, but keeps the views and
 * the audio quality.
 */
package com.daldenix.trtclive

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alnora.v5live.v5utils.tag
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
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The V5RTCEngine on TRTC. A user enters the room as audience; the first publish switches the role
 * to anchor, again every 3 s up to 3 times, and TRTCEngineCloudListener publishes publishStreamMap
 * once it is. Captures start muted and publishing unmutes them. A screen stream comes from a TRTC
 * user of its own, the sharer's id plus "_screen"; this engine publishes only its camera. Room
 * binary messages travel as custom command 10. Events reach the listeners on the main thread.
 */
class TRTCEngineImpl : V5RTCEngine {
    val tag = tag()
    val uiHandler = Handler(Looper.getMainLooper())
    val listeners = CopyOnWriteArrayList<V5RTCEngineListener>()
    val gson = Gson()
    var rtcConfig = V5RTCConfig("", "", "")
    /**
     * Set to ANCHOR when a switch is asked for and back to AUDIENCE by leaveRoom. Like the fields
     * near it, it is public so the cloud listener given this engine can use it.
     */
    var roleType = TRTCRoleType.AUDIENCE
    var isSetUserVisibilityIng = false
    var setUserVisibilityRetryCount = 0
    var userVisible = false
    var userVisibilityChangedRunnable: Runnable? = null
    val publishStreamMap = LinkedHashMap<V5RTCStreamType, V5RTCMediaStatusType>()
    private var cloud: TRTCCloud? = null
    /**
     * An app id that is not a number becomes 0.
     */
    private var sdkAppId = 0
    /**
     * Used only when startAudioCapture runs, so setAudioProfile changes the next capture, not a
     * running one.
     */
    private var audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT
    private var localView: TXCloudVideoView? = null
    /**
     * Lets setLocalVideoView swap the preview view only while a preview is running.
     */
    private var videoCapturing = false
    /**
     * Keyed by TRTC user id, so a screen view sits under the sharer's id plus SCREEN.
     */
    private val remoteViews = HashMap<String, TXCloudVideoView?>()
    private val shownRemote = HashSet<String>()
    private val mediaPlayers = HashMap<Int, V5MediaPlayer>()
    private var effectPlayer: TRTCAudioEffectPlayer? = null

    private fun cloud() = cloud ?: throw IllegalStateException("TRTCEngineImpl: init() first")

    /** The app's user id of a TRTC user id. */
    fun restoreRemoteUserId(userId: String) = userId.removeSuffix(SCREEN)

    /**
     * Example: "u1_screen" is SCREEN and "u1" is MAIN_CAMERA.
     */
    fun getStreamType(userId: String) = if (userId.endsWith(SCREEN)) V5RTCStreamType.SCREEN else V5RTCStreamType.MAIN_CAMERA

    /**
     * The reverse of restoreRemoteUserId: ("u1", SCREEN) gives "u1_screen".
     */
    private fun trtcUserId(uid: String, streamType: V5RTCStreamType) = if (streamType == V5RTCStreamType.SCREEN) uid + SCREEN else uid

    override fun getRTCType() = V5RTCType.TRTC

    override fun init(context: Context, appId: String) {
        if (cloud != null) return
        sdkAppId = appId.toIntOrNull() ?: 0
        // A sub-cloud of the shared instance, with a listener that gets this engine.
        cloud = TRTCCloud.sharedInstance(context).createSubCloud().apply { setListener(TRTCEngineCloudListener(this@TRTCEngineImpl)) }
    }

    override fun joinRoom(config: V5RTCConfig) {
        val cloud = cloud()
        // Leaving first resets role and masks, so every join starts as audience.
        leaveRoom()
        rtcConfig = config
        cloud.enterRoom(TRTCCloudDef.TRTCParams().apply {
            sdkAppId = this@TRTCEngineImpl.sdkAppId
            userId = config.userId
            userSig = config.token
            strRoomId = config.roomId
            role = TRTCRoleType.AUDIENCE.value
        }, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    override fun leaveRoom() {
        userVisibilityChangedRunnable?.let(uiHandler::removeCallbacks)
        userVisibilityChangedRunnable = null
        isSetUserVisibilityIng = false
        userVisible = false
        setUserVisibilityRetryCount = 0
        roleType = TRTCRoleType.AUDIENCE
        publishStreamMap.clear()
        shownRemote.clear()
        // Before init the cloud is null and no exit is sent.
        cloud?.exitRoom()
    }

    override fun destroy() {
        leaveRoom()
        mediaPlayers.values.forEach { it.stop() }
        mediaPlayers.clear()
        effectPlayer = null
        cloud = null
        listeners.clear()
    }

    override fun addRTCEngineListener(listener: V5RTCEngineListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeRTCEngineListener(listener: V5RTCEngineListener) {
        listeners.remove(listener)
    }

    override fun setAudioProfile(profile: V5RTCAudioProfile) {
        audioQuality = when (profile) {
            V5RTCAudioProfile.LOW -> TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH
            V5RTCAudioProfile.NORMAL -> TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT
            V5RTCAudioProfile.HIGH -> TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC
        }
    }

    override fun setVideoEncoderConfig(resolution: V5RTCVideoResolution) {
        // The size is mapped through getTRTCVideoResolution, whose code, mode and bitrate are
        // used; only fps comes straight from the request.
        val trtcResolution = getTRTCVideoResolution(resolution.width, resolution.height)
        cloud().setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam().apply {
            videoResolution = trtcResolution.trtcResolutionCode
            videoResolutionMode = trtcResolution.videoResolutionMode
            videoFps = resolution.fps
            videoBitrate = trtcResolution.bitrateKbps
        })
    }

    override fun setLocalVideoView(canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) {
        localView = canvas.convert()
        // Without a running preview, the view is only stored for startLocalPreview.
        if (videoCapturing) cloud().updateLocalView(localView)
    }

    override fun setRemoteVideoView(uid: String, canvas: V5RTCVideoCanvas, streamType: V5RTCStreamType) {
        val userId = trtcUserId(uid, streamType)
        remoteViews[userId] = canvas.convert()
        // If the user is already subscribed, the new view is attached at once; otherwise subscribe
        // attaches it.
        if (userId in shownRemote) cloud().startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteViews[userId])
    }

    /**
     * As the callers use it, mask bit 1 is audio and bit 2 is video, and both need userVisible.
     * With a camera mask of 3 while visible, published(2) is true and video starts unmuted.
     */
    private fun published(media: Int) = userVisible && (publishStreamMap[V5RTCStreamType.MAIN_CAMERA]?.type ?: 0) and media != 0

    override fun startVideoCapture(isFrontCamera: Boolean) {
        val cloud = cloud()
        cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, !published(2))
        cloud.startLocalPreview(isFrontCamera, localView)
        // Set after the preview starts, so from now on setLocalVideoView updates the live view.
        videoCapturing = true
    }

    override fun stopVideoCapture() {
        cloud().stopLocalPreview()
        videoCapturing = false
    }

    override fun startAudioCapture() {
        val cloud = cloud()
        cloud.muteLocalAudio(!published(1))
        cloud.startLocalAudio(audioQuality)
    }

    override fun stopAudioCapture() {
        cloud().stopLocalAudio()
    }

    override fun publish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        // Bits are OR-ed into the stored mask; screen entries are recorded even though doPublish
        // ignores them.
        publishStreamMap[streamType] = V5RTCMediaStatusType.from((publishStreamMap[streamType]?.type ?: 0) or mediaType.type)!!
        // While not visible, only the mask is recorded and a role switch is asked for.
        if (userVisible) doPublish(streamType, mediaType) else setUserVisible()
    }

    fun doPublish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        val cloud = cloud ?: return
        if (streamType != V5RTCStreamType.MAIN_CAMERA) return
        if (mediaType.hasAudio) cloud.muteLocalAudio(false)
        if (mediaType.hasVideo) cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
    }

    override fun unPublish(streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        // Bits are cleared: 3 and inv(1) leaves 2; a null from from drops the entry.
        val left = V5RTCMediaStatusType.from((publishStreamMap[streamType]?.type ?: 0) and mediaType.type.inv())
        if (left == null) publishStreamMap.remove(streamType) else publishStreamMap[streamType] = left
        val cloud = cloud ?: return
        // Screen streams only lose their mask bits; no mute is sent for them.
        if (streamType != V5RTCStreamType.MAIN_CAMERA) return
        if (mediaType.hasAudio) cloud.muteLocalAudio(true)
        if (mediaType.hasVideo) cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
    }

    /** Asks to become anchor; without an answer in 3 s it asks again, 3 times at most. */
    private fun setUserVisible() {
        val cloud = cloud ?: return
        if (isSetUserVisibilityIng) return
        isSetUserVisibilityIng = true
        // The role is recorded as ANCHOR before the SDK answers.
        roleType = TRTCRoleType.ANCHOR
        cloud.switchRole(TRTCRoleType.ANCHOR.value)
        if (userVisible) return
        userVisibilityChangedRunnable = Runnable {
            userVisibilityChangedRunnable = null
            isSetUserVisibilityIng = false
            // Post-increment: counts 0, 1 and 2 retry, so at most four switch requests are sent in
            // all.
            if (!userVisible && setUserVisibilityRetryCount++ < 3) setUserVisible()
        }.also { uiHandler.postDelayed(it, 3000) }
    }

    override fun subscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        val cloud = cloud ?: return
        val userId = trtcUserId(uid, streamType)
        // Audio is unmuted per remote user rather than started.
        if (mediaType.hasAudio) cloud.muteRemoteAudio(userId, false)
        if (mediaType.hasVideo) {
            // Recorded so that a view given later by setRemoteVideoView is attached at once.
            shownRemote += userId
            // The view may still be null when no setRemoteVideoView came first.
            cloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteViews[userId])
        }
    }

    override fun unSubscribe(uid: String, streamType: V5RTCStreamType, mediaType: V5RTCMediaStatusType) {
        val cloud = cloud ?: return
        val userId = trtcUserId(uid, streamType)
        if (mediaType.hasAudio) cloud.muteRemoteAudio(userId, true)
        if (mediaType.hasVideo) {
            // Removed so that a later setRemoteVideoView does not start the view again.
            shownRemote -= userId
            cloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        }
    }

    override fun sendSEIMessage(streamType: V5RTCStreamType, message: String, repeatCount: Int): Int =
        if (cloud?.sendSEIMsg(gson.toJson(V5SEIModel(message)).toByteArray(), repeatCount) == true) 0 else -1

    override fun sendRoomBinaryMessage(message: ByteArray): Int =
        if (cloud?.sendCustomCmdMsg(10, message, true, true) == true) 0 else -1

    override fun getMediaPlayer(playerId: Int): V5MediaPlayer =
        mediaPlayers.getOrPut(playerId) { TRTCMediaPlayer(playerId, cloud?.audioEffectManager) }

    override fun getAudioEffectPlayer(): V5AudioEffectPlayer =
        effectPlayer ?: TRTCAudioEffectPlayer(cloud?.audioEffectManager).also { effectPlayer = it }

    private companion object {
        /**
         * Suffix that marks a screen stream's TRTC user id.
         */
        const val SCREEN = "_screen"
    }
}
