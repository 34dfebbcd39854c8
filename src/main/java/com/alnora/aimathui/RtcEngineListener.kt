/*
 * Turns RTC engine callbacks into UI and state changes on the AIMathActivity it holds. It reads
 * and writes the activity's fields directly. Volume, network-quality and remote-stream statistics
 * set the volume status and the poor-network tip, while connection state and errors drive
 * reconnect toasts and error screens. Binary room messages carry the remote video's playback
 * position. That position throttles status notifications and decides when playback ends, using the
 * activity's lastVideoPosition, hasSendVideoEnd and lastNotifyVideoStatusTimestamp as shared
 * state. SEI messages are deduplicated and acknowledged, and warnings map microphone problems to
 * pause and dialog actions.
 */
package com.alnora.aimathui

import android.view.View
import com.google.gson.JsonObject
import com.alnora.aimathui.model.OpenMicAckModel
import com.alnora.aimathui.utils.isLowVolume
import com.alnora.aimathui.utils.parsePositionData
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.utils.JsonUtils
import com.daldenix.v5live.enums.V5NetworkQuality
import com.daldenix.v5live.enums.V5RTCConnectionState
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.DefaultRTCEngineListener
import com.daldenix.v5live.model.V5SEIModel
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import com.daldenix.v5live.model.stats.V5RemoteStreamStats

class RtcEngineListener(private val activity: AIMathActivity) : DefaultRTCEngineListener() {
    override fun onAudioVolumeIndication(
        uid: String,
        streamType: V5RTCStreamType,
        volume: Int
    ) {
        super.onAudioVolumeIndication(uid, streamType, volume)
        val currentUserId = activity.liveRoom.currentUser.id
        // Only the local user's own volume is tracked; callbacks for other uids return early.
        if (uid != currentUserId) return
        val rtcInfo = activity.liveRoom.roomInfo.currentRtcInfo
        // When the room has no current RTC info, the vendor falls back to BYTE_RTC, so isLowVolume
        // always receives a type.
        val type = V5RTCType.from(rtcInfo?.vendor ?: V5RTCType.BYTE_RTC.type)
        activity.newVolumeStatus = if (isLowVolume(type, volume)) {
            VolumeStatus.LOW
        } else {
            VolumeStatus.HIGH
        }
    }

    override fun onConnectionStateChanged(state: V5RTCConnectionState) {
        when (state) {
            V5RTCConnectionState.CONNECTION_STATE_RECONNECTING -> {
                // The tip is posted through whenVisible under the key "rtc_reconnecting", the same
                // key the RECONNECTED branch below uses.
                activity.whenVisible.post("rtc_reconnecting") {
                    activity.updatePoorNetworkTips(true, "RTC reconnecting")
                }
            }

            V5RTCConnectionState.CONNECTION_STATE_FAILED -> {
                activity.showError(V5Error(6000, "RTC 重连失败"))
            }

            V5RTCConnectionState.CONNECTION_STATE_RECONNECTED -> {
                activity.whenVisible.post("rtc_reconnecting") {
                    // Only a poor-network toast is dismissed, so a different top toast shown in
                    // the meantime stays up.
                    if (activity.topToastType == TopToastType.POOR_NETWORK) {
                        activity.dismissTopToast()
                    }
                }
            }

            else -> {

            }
        }
    }

    override fun onError(err: Int, msg: String) {
        super.onError(err, msg)
        val error = V5Error(6000, "$err, $msg")
        error.subCode = err
        // The activity leaves the room and destroys the player before showing the error; the raw
        // engine code is kept in subCode while the main code is 6000.
        activity.liveRoom.quitRoom()
        activity.destroyVideoPlayer()
        activity.showError(error)
    }

    override fun onFirstVideoFrameRendered(uid: String, streamType: V5RTCStreamType) {
        super.onFirstVideoFrameRendered(uid, streamType)
        activity.onFirstFrameRender()
        // onFirstFrameRender runs for every user's first frame, but the mask and loading layout
        // are cleared only for the video-track uid while in RTC stream mode.
        if (activity.isRTCStream && uid == activity.vtUid) {
            if (activity.currentMaskType == MaskType.CHAT2VIDEO) {
                activity.hideMask()
            }
            activity.updateLoadingLayout(false)
        }
    }

    override fun onNetworkQuality(
        localQuality: V5NetworkQualityStats,
        remoteQualities: Array<out V5NetworkQualityStats>
    ) {
        super.onNetworkQuality(localQuality, remoteQualities)
        // The tip shows when the local receive quality's type value exceeds that of
        // NETWORK_QUALITY_GOOD.
        activity.updatePoorNetworkTips(
            localQuality.rxQuality.type > V5NetworkQuality.NETWORK_QUALITY_GOOD.type,
            "localQuality=$localQuality"
        )
    }

    override fun onRemoteStreamStats(remoteStreamStats: V5RemoteStreamStats) {
        super.onRemoteStreamStats(remoteStreamStats)
        // Any single threshold marks the network poor. For example, audio loss of 0.15 alone
        // triggers it, while block rates must go above 0.7.
        val isPoorNetwork = remoteStreamStats.audioStats.audioLossRate > 0.1
                || remoteStreamStats.videoStats.videoLossRate > 0.1
                || remoteStreamStats.audioStats.audioBlockRate > 0.7
                || remoteStreamStats.videoStats.videoBlockRate > 0.7
        activity.updatePoorNetworkTips(isPoorNetwork, "remoteStreamStats=$remoteStreamStats")
    }

    override fun onRoomBinaryMessageReceived(
        uid: String,
        message: ByteArray,
        rtcType: V5RTCType
    ) {
        super.onRoomBinaryMessageReceived(uid, message, rtcType)
        // Once the end has been sent, later position messages are ignored, so ENDED is not
        // reported again.
        if (activity.hasSendVideoEnd) return
        if (!activity.isRTCStream) return

        try {
            val data = parsePositionData(message, rtcType) ?: return
            // TRTC messages skip this filter. Other vendors must match both the start video
            // model's component code and the video-track uid.
            if (rtcType != V5RTCType.TRTC) {
                if (data.componentCode != activity.startVideoModel?.componentCode ||
                    data.uid != activity.vtUid
                ) {
                    return
                }
            }

            val position = data.position
            val duration = data.duration

            // 5秒触发一次 Video Status 通知
            if (System.currentTimeMillis() - activity.lastNotifyVideoStatusTimestamp >= 5000) {
                // Position and duration are multiplied by 1000 before notifying; for example, a
                // position of 12 is sent as 12000.
                activity.notifyVideoStatus(
                    activity.startVideoModel,
                    PlayerStatus.PLAYING,
                    position * 1000,
                    duration * 1000
                )
                activity.lastNotifyVideoStatusTimestamp = System.currentTimeMillis()
            }

            // Unsubscribes the video-track stream, hides the player, reports ENDED with the
            // position set to the duration, and sets the flag that blocks further processing.
            val finishVideoPlayback = {
                activity.rtcEngine?.unSubscribe(activity.vtUid)
                activity.viewBinding.vtPlayerView.visibility = View.GONE
                activity.notifyVideoStatus(
                    activity.startVideoModel,
                    PlayerStatus.ENDED,
                    duration * 1000,
                    duration * 1000
                )
                activity.hasSendVideoEnd = true
            }
            // 视频倒退时立即处理结束逻辑
            if (position >= duration - 5 && position < activity.lastVideoPosition) {
                // This is reached when the position is within 5 of the duration and lower than the
                // previous one. For example, with duration 60, a last position of 58 and a current
                // one of 56, playback ends. The return skips storing the position.
                V5Logger.infoTagged(
                    this.tag(),
                    "position 回退，立即 end。lastVideoPosition=${activity.lastVideoPosition}"
                )
                finishVideoPlayback()
                return
            }

            // Normal end: with duration 60, any position of 58 or more finishes playback, and the
            // position is still stored afterwards.
            if (position + 2 >= duration) {
                finishVideoPlayback()
            }
            activity.lastVideoPosition = position
        } catch (e: Exception) {
            // Any parse or processing exception is only logged, and the message is dropped.
            V5Logger.logTagged(this.tag(), "手动解析失败 $rtcType: ${e.message}")
        }
    }

    override fun onSEIMessageReceived(
        roomID: String,
        userID: String,
        streamType: V5RTCStreamType,
        message: V5SEIModel
    ) {
        super.onSEIMessageReceived(roomID, userID, streamType, message)
        try {
            // A missing "data" object makes the field lookups below throw, and the catch logs it.
            // A missing eventType defaults to "" and a missing sequenceID defaults to 0.
            val jsonPayload = JsonUtils.fromJson(message.content, JsonObject::class.java)
            val dataObj = jsonPayload.getAsJsonObject("data")
            val eventType = dataObj.get("eventType")?.asString ?: ""
            val sequenceID = dataObj.get("sequenceID")?.asInt ?: 0

            // Only the last type and sequence pair is kept, so only back-to-back duplicates are
            // suppressed; in a sequence A, B, A, the event A is acknowledged twice.
            if (eventType == activity.lastSEIEventType && sequenceID == activity.lastSEISequenceID) {
                // 重复事件
                return
            }
            activity.lastSEIEventType = eventType
            activity.lastSEISequenceID = sequenceID

            // The whole data object is echoed back as the acknowledgement to the DHUMAN_ROOM
            // module.
            activity.viewModel.sendJsonMessage(
                FEModule.DHUMAN_ROOM,
                "DHUMAN_ROOM.ackSEI",
                dataObj
            )

        } catch (e: Exception) {
            V5Logger.logTagged(this.tag(), "onSEIMessageReceived 解析失败: ${e.message}")
        }
    }

    override fun onUserPublishStream(
        uid: String,
        statusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType
    ) {
        super.onUserPublishStream(uid, statusType, streamType)
        // Only the digital-human uid is subscribed, and only while showDHuman is set, using the
        // published media status type.
        if (activity.showDHuman && uid == activity.dHumanUid) {
            activity.rtcEngine?.subscribe(
                uid,
                mediaType = statusType
            )
        }
    }

    override fun onWarning(err: Int, msg: String) {
        super.onWarning(err, msg)
        val openMicId = activity.currentOpenMicModel?.openMicId ?: ""
        // The ack carries false plus the warning code as text, but it is only sent in the -5007
        // branch.
        val openMicAckModel = OpenMicAckModel(openMicId, false, activity.isBackground, err.toString())

        when (err) {
            -5003, 1208 -> { // 麦克风被占用
                activity.pauseProcess(2, true)
                // The pause happens at once, while the dialog waits for the activity to be visible
                // under the "micOccupied" key.
                activity.whenVisible.post("micOccupied") {
                    activity.showAudioNotFocusDialog("麦克风被占用 $err")
                }
            }
            -5007 -> {
                V5Logger.logTagged(this.tag(), "onWarning err: $err, isBackground: ${activity.isBackground}")
                if (activity.isBackground.not()) {
                    // Only foreground occurrences are timestamped, because the code 2 branch below
                    // checks this time.
                    activity.lastNegative5007OccurredTime = System.currentTimeMillis()
                }
                activity.viewModel.onOpenMicAck(openMicAckModel)
            }
            2 -> {
                // 前台 -5007 之后 5 秒内采集到静音帧
                if (System.currentTimeMillis() - activity.lastNegative5007OccurredTime < 5000 && activity.isBackground.not()) {
                    activity.pauseProcess(2, true)
                    activity.showAudioNotFocusDialog("采集为静音帧 $err")
                }
            }
        }
    }
}
