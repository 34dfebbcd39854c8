/*
 * Handles RTC engine callbacks for AIYjyActivity and keeps no state of its own, reading and
 * writing the activity's fields. Binary room messages carry playback position and duration in
 * seconds. These drive PLAYING reports at most every 5 seconds and, near the end, an immediate or
 * delayed finishVideoPlayback. That call reports ENDED and sets hasSendVideoEnd, after which
 * position messages are ignored. SEI events are deduplicated and acknowledged to the front end,
 * poor network raises a throttled top toast, and two warning codes queue microphone toasts.
 */
package com.alnora.yjy

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.alnora.aimathui.FEModule
import com.alnora.aimathui.MaskType
import com.alnora.aimathui.PlayerStatus
import com.alnora.aimathui.R
import com.alnora.aimathui.TopToastType
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.showToast
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import com.daldenix.v5live.enums.V5NetworkQuality
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.DefaultRTCEngineListener
import com.daldenix.v5live.model.V5SEIModel
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import kotlinx.coroutines.delay

class AIYjyRtcEngineListener(private val activity: AIYjyActivity) : DefaultRTCEngineListener() {
    override fun onFirstVideoFrameRendered(uid: String, streamType: V5RTCStreamType) {
        super.onFirstVideoFrameRendered(uid, streamType)
        activity.onFirstFrameRender()
        // Every first frame reaches onFirstFrameRender, but the mask is hidden only for the vtUid
        // stream in RTC mode while the CHAT2VIDEO mask is shown.
        if (activity.isRTCStream && uid == activity.vtUid && activity.currentMaskType == MaskType.CHAT2VIDEO) {
            activity.hideMask()
        }
    }

    override fun onNetworkQuality(
        localQuality: V5NetworkQualityStats,
        remoteQualities: Array<out V5NetworkQualityStats>
    ) {
        super.onNetworkQuality(localQuality, remoteQualities)
        val now = System.currentTimeMillis()
        V5Logger.info(tag(), "localQuality: $localQuality")
        //如果5秒内多次检测到差网情况，仅提示一次
        if (localQuality.rxQuality.type > V5NetworkQuality.NETWORK_QUALITY_GOOD.type &&
            now - activity.lastPoorNetworkTipsTimestamp > 5000L
        ) {
            V5Logger.warn(tag(), "onNetworkQuality bad localQuality: $localQuality")
            // Stamping the time starts the window, so a poor reading 3 s later is skipped and one
            // 6 s later shows the toast again.
            activity.lastPoorNetworkTipsTimestamp = now
            activity.showTopToast(
                activity.getString(R.string.poor_network_tips),
                R.drawable.ic_poor_network,
                TopToastType.POOR_NETWORK
            )
        }
    }

    override fun onRoomBinaryMessageReceived(uid: String, message: ByteArray, rtcType: V5RTCType) {
        super.onRoomBinaryMessageReceived(uid, message, rtcType)
        // Once the end is reported, later messages can neither report progress nor schedule
        // another end.
        if (activity.hasSendVideoEnd || !activity.isRTCStream) {
            return
        }
        try {
            val positionDataInfo =
                activity.parseBinaryMessage(message, rtcType)
            if (positionDataInfo == null) {
                return
            }
            // TRTC 类型直接通过；其他类型需比较 componentCode 和 vtUid
            val isValidMessage = if (rtcType == V5RTCType.TRTC) {
                true
            } else {
                // Other RTC types must match the current startVideoModel's componentCode and come
                // from vtUid; with no startVideoModel this passes only if componentCode is also
                // null.
                positionDataInfo.componentCode == activity.startVideoModel?.componentCode && positionDataInfo.uid == activity.vtUid
            }

            if (!isValidMessage) {
                return
            }

            // positionDataInfo 的单位是秒，需要转换成毫秒
            val positionTime = positionDataInfo.position
            val durationTime = positionDataInfo.duration

            // 每5秒通知一次
            val isInterval5s = System.currentTimeMillis() - activity.lastNotifyVideoStatusTimestamp >= 5_000L
            // Example: position 12 and duration 60 send a PLAYING report of 12000 and 60000 ms,
            // and the timestamp reset holds the next report back at least 5 s.
            if (isInterval5s) {
                activity.notifyVideoStatus(
                    activity.startVideoModel,
                    PlayerStatus.PLAYING,
                    positionTime * 1000,
                    durationTime * 1000
                )
                activity.lastNotifyVideoStatusTimestamp = System.currentTimeMillis()
            }
            val runEnd = {
                finishVideoPlayback(activity, durationTime)
            }
            // 接近结尾时 position 回退，立即结束
            if (positionTime >= durationTime - 5 && positionTime < activity.lastVideoPosition) {
                V5Logger.verbose(tag(), "position 回退，立即 end。lastVideoPosition=${activity.lastVideoPosition}")
                activity.videoEndJob?.cancel()
                runEnd()
                return
            }
            // 当 position >= duration - 2 秒时，认为该视频即将结束
            if (positionTime >= durationTime - 2) {
                activity.videoEndJob?.cancel()
                activity.videoEndJob = activity.lifecycleScope.launchWithHandler {
                    // 等待剩余时长后结束播放
                    delay((durationTime - positionTime) * 1000L)
                    runEnd()
                }
            }
            // Saved after both checks so the rewind test compares with the previous message; the
            // immediate-end path returns without updating it.
            activity.lastVideoPosition = positionTime
        } catch (e: Exception) {
            V5Logger.logErrorWithTag(tag(), "手动解析失败 $rtcType: ${e.message}")
        }
    }

    override fun onSEIMessageReceived(
        roomID: String,
        userID: String,
        streamType: V5RTCStreamType,
        message: V5SEIModel
    ) {
        super.onSEIMessageReceived(roomID, userID, streamType, message)
        V5Logger.info(tag(), "onSEIMessageReceived: $message")
        try {
            // A payload with no data object or mistyped fields throws here or below and is only
            // logged.
            val jsonObject = message.content.let { JsonUtils.json2T(it, JsonObject::class.java) }
            val dataJsonObj = jsonObject.getAsJsonObject("data")
            val eventType = dataJsonObj.get("eventType")?.asString ?: ""
            val sequenceID = dataJsonObj.get("sequenceID")?.asInt ?: 0
            // 过滤重复的事件
            if (eventType == activity.lastSEIEventType && sequenceID == activity.lastSEISequenceID) {
                return
            }
            activity.lastSEIEventType = eventType
            activity.lastSEISequenceID = sequenceID
            activity.viewModel.sendFEMessage(
                FEModule.DHUMAN_ROOM,
                "DHUMAN_ROOM.ackSEI",
                dataJsonObj
            )
        } catch (e: Exception) {
            V5Logger.logErrorWithTag(tag(), "onSEIMessageReceived: ${e.message}")
        }
    }

    /**
     * Stops receiving vtUid, restarts the front camera, hides the player and reports ENDED with
     * position equal to duration, e.g. 60 s as 60000 ms for both; hasSendVideoEnd then blocks
     * further position handling.
     */
    private fun finishVideoPlayback(activity: AIYjyActivity, durationTime: Int) {
        activity.rtcEngine?.unSubscribe(activity.vtUid)
        activity.rtcEngine?.startVideoCapture(isFrontCamera = true)
        activity.viewBinding.vtPlayerView.isVisible = false
        activity.notifyVideoStatus(
            activity.startVideoModel, PlayerStatus.ENDED, durationTime * 1000, durationTime * 1000
        )
        activity.hasSendVideoEnd = true
    }

    override fun onUserPublishStream(
        uid: String,
        statusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType
    ) {
        super.onUserPublishStream(uid, statusType, streamType)
        // Only the dHumanUid stream is subscribed, and only while showDHuman is set, with the
        // published status passed as the media type.
        if (activity.showDHuman && uid == activity.dHumanUid) {
            activity.rtcEngine?.subscribe(
                uid = uid,
                mediaType = statusType
            )
        }
    }

    override fun onWarning(err: Int, msg: String) {
        super.onWarning(err, msg)
        when (err) {
            -5007 -> {
                V5Logger.logErrorWithTag(
                    tag(),
                    "onWarning err: $err, isBackground: ${activity.isBackground}"
                )
                // For this code the toast is queued only while in the background; otherwise the
                // warning is just logged.
                if (activity.isBackground) {
                    activity.doWhenVisible.post("showBackGroundMicFailToast") {
                        showBackgroundMicFailToast(activity)
                    }
                }
            }

            -5003 -> {
                // This code queues the occupied-microphone toast whatever the background state.
                activity.doWhenVisible.post("showMicOccupiedToast") {
                    showMicOccupiedToast(activity)
                }
            }
        }
    }

    private fun showBackgroundMicFailToast(activity: AIYjyActivity) {
        activity.showToast(activity.getString(R.string.back_ground_mic_fail))
    }

    private fun showMicOccupiedToast(activity: AIYjyActivity) {
        activity.showToast(activity.getString(R.string.mic_occupied))
    }

}
