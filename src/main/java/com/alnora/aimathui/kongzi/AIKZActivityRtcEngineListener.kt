/*
 * Handles RTC engine callbacks for AIKZActivity, reading and writing the activity's fields
 * directly as shared state. Network-quality callbacks raise a throttled poor-network toast.
 * First-frame and publish callbacks reveal the digital-human view, subscribe to its stream and
 * hide the chat-to-video mask. Binary room messages carry the vt stream's playback position and
 * duration, which drive periodic PLAYING reports and one ENDED report guarded by hasSendVideoEnd.
 * SEI messages are deduplicated by event type and sequence ID before their data object is acked to
 * the front end, and two warning codes post toasts through whenVisible.
 */
package com.alnora.aimathui.kongzi

import android.view.View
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

internal class AIKZActivityRtcEngineListener(
    private val activity: AIKZActivity,
) : DefaultRTCEngineListener() {

    override fun onNetworkQuality(
        localQuality: V5NetworkQualityStats,
        remoteQualities: Array<out V5NetworkQualityStats>,
    ) {
        super.onNetworkQuality(localQuality, remoteQualities)

        val now = System.currentTimeMillis()

        V5Logger.infoTagged(tag(), "localQuality: $localQuality")
        // Only the receive-side quality is checked, and only a type number above GOOD's triggers
        // the tip; the send-side quality is ignored.
        if (localQuality.rxQuality.type > V5NetworkQuality.NETWORK_QUALITY_GOOD.type) {
            // 两次网络差提示之间至少间隔 5 秒
            if (now - activity.lastPoorNetworkTipsTimestamp > 5_000) {
                V5Logger.warnTagged(tag(), "onNetworkQuality bad localQuality: $localQuality")
                activity.lastPoorNetworkTipsTimestamp = now

                activity.showTopToast(
                    activity.getString(R.string.poor_network_tips),
                    R.drawable.ic_poor_network,
                    TopToastType.POOR_NETWORK
                )
            }
        }
    }

    override fun onFirstVideoFrameRendered(uid: String, streamType: V5RTCStreamType) {
        super.onFirstVideoFrameRendered(uid, streamType)

        // The digital-human group is shown only for the dHuman's first frame, while
        // onFirstFrameRender runs for every uid.
        if (uid == activity.dHumanUid) {
            activity.viewBinding.dhumanGroup.visibility = View.VISIBLE
        }

        activity.onFirstFrameRender()

        // The chat-to-video mask is hidden only in RTC-stream mode, on the vt stream's first
        // frame, and only while that mask is the current one.
        if (activity.isRTCStream) {
            if (uid == activity.vtUid) {
                if (activity.currentMaskType == MaskType.CHAT2VIDEO) {
                    activity.hideMask()
                }
            }
        }
    }

    // 接收二进制消息
    override fun onRoomBinaryMessageReceived(
        uid: String,
        message: ByteArray,
        rtcType: V5RTCType
    ) {
        super.onRoomBinaryMessageReceived(uid, message, rtcType)

        // hasSendVideoEnd makes ENDED a one-shot report: after it is set, every later progress
        // message is dropped here.
        if (activity.hasSendVideoEnd || !activity.isRTCStream) {
            return
        }

        try {
            // A null parse result does nothing. Because && binds tighter than ||, every TRTC
            // message is accepted, while other RTC types must match startVideoModel's
            // componentCode and come from vtUid.
            activity.parseBinaryMessage(message, rtcType)?.apply {
                if (rtcType == V5RTCType.TRTC || componentCode == activity.startVideoModel?.componentCode && this.uid == activity.vtUid) {
                    // Position and duration are in seconds, since both are scaled by 1000 for the
                    // status report and for the delay below.
                    val videoPosition = position
                    val videoDuration = duration

                    // 每 5 秒通知一次进度
                    val now = System.currentTimeMillis()
                    // This throttles the PLAYING reports. Example: reports at 0 and 4000 ms are
                    // followed by the next one at or after 5000 ms.
                    if (now - activity.lastNotifyVideoStatusTimestamp >= 5_000) {
                        activity.notifyVideoStatus(
                            activity.startVideoModel,
                            PlayerStatus.PLAYING,
                            videoPosition * 1000,
                            videoDuration * 1000,
                        )
                        activity.lastNotifyVideoStatusTimestamp = System.currentTimeMillis()
                    }

                    // Unsubscribes the vt stream, hides its view and reports ENDED with the
                    // position set to the full duration before setting the one-shot flag.
                    val onVideoEnd = {
                        activity.rtcEngine?.unSubscribe(activity.vtUid)
                        activity.viewBinding.vtPlayerView.visibility = View.GONE
                        activity.notifyVideoStatus(
                            activity.startVideoModel,
                            PlayerStatus.ENDED,
                            videoDuration * 1000,
                            videoDuration * 1000,
                        )

                        activity.hasSendVideoEnd = true
                    }

                    when {
                        // 倒退，立即 end
                        videoPosition >= videoDuration - 5 && videoPosition < activity.lastVideoPosition -> {
                            V5Logger.noticeTagged(
                                this@AIKZActivityRtcEngineListener.tag(),
                                "position 回退，立即 end。lastVideoPosition=${activity.lastVideoPosition}"
                            )
                            // Within the last 5 s, a position below the previous one ends playback
                            // at once. Example: with duration 60 and lastVideoPosition 59,
                            // position 56 passes both tests. The return skips the
                            // lastVideoPosition update, and the flag then blocks later messages.
                            activity.videoEndJob?.cancel()
                            onVideoEnd()
                            return
                        }

                        // 需要延时检查 end 时机
                        videoPosition >= videoDuration - 2 -> {
                            // Within the last 2 s, each message cancels and reschedules the end
                            // job, so ENDED fires the remaining time after the latest message.
                            // Example: with duration 60 and position 59 it fires after 1000 ms,
                            // and at position 60 it fires without delay.
                            activity.videoEndJob?.cancel()
                            activity.videoEndJob = activity.lifecycleScope.launchWithHandler {
                                // 等待剩余播放时长后结束
                                delay((videoDuration - videoPosition) * 1000L)
                                onVideoEnd()
                            }
                        }
                    }

                    // Stored after each accepted message so that the rewind check compares against
                    // the previous position.
                    activity.lastVideoPosition = videoPosition
                }
            }
        } catch (e: Exception) {
            // Any failure in parsing or handling is logged and the message is dropped.
            V5Logger.alertTagged(tag(), "手动解析失败 $rtcType: ${e.message}")
        }
    }

    override fun onSEIMessageReceived(
        roomID: String,
        userID: String,
        streamType: V5RTCStreamType,
        message: V5SEIModel
    ) {
        super.onSEIMessageReceived(roomID, userID, streamType, message)

        V5Logger.infoTagged(tag(), "onSEIMessageReceived: $message")

        try {
            val json = JsonUtils
                .fromJson(message.content, JsonObject::class.java)
                .getAsJsonObject("data")

            // Missing fields become "" and 0, so two messages that both lack them count as
            // duplicates.
            val eventType = json["eventType"]?.asString ?: ""
            val sequenceID = json["sequenceID"]?.asInt ?: 0

            // Only a repeat of the immediately preceding event is skipped; an older pair seen
            // again after a different event is acked again.
            if (eventType == activity.lastSEIEventType && sequenceID == activity.lastSEISequenceID) {
                return
            }

            activity.lastSEIEventType = eventType
            activity.lastSEISequenceID = sequenceID

            // The inner data object is forwarded, not the whole SEI content.
            activity.viewModel.sendJsonMessage(
                FEModule.DHUMAN_ROOM,
                "DHUMAN_ROOM.ackSEI",
                json
            )
        } catch (e: Exception) {
            V5Logger.alertTagged(tag(), "onSEIMessageReceived: ${e.message}")
        }
    }

    override fun onUserPublishStream(
        uid: String,
        statusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType
    ) {
        super.onUserPublishStream(uid, statusType, streamType)

        // A stream is subscribed here only for the digital human and only while showDHuman is
        // true; other publishers are not subscribed.
        if (activity.showDHuman && uid == activity.dHumanUid) {
            activity.rtcEngine?.subscribe(uid = uid, mediaType = statusType)
        }
    }

    /**
     * RTC警告回调错误项
     */
    override fun onWarning(err: Int, msg: String) {
        super.onWarning(err, msg)
        when (err) {
            // 占领麦克风失败
            -5003 -> {
                // The toast is posted through whenVisible under a string key instead of being
                // shown directly.
                activity.whenVisible.post("showMicOccupiedToast") {
                    activity.showToast(activity.getString(R.string.mic_occupied))
                }
            }

            -5007 -> {
                V5Logger.alertTagged(tag(), "onWarning err: $err, isBackground: ${activity.isBackground}")
                // -5007 shows a toast only while the activity is in the background; in the
                // foreground it is only logged.
                if (activity.isBackground) {
                    activity.whenVisible.post("showBackGroundMicFailToast") {
                        activity.showToast(activity.getString(R.string.back_ground_mic_fail))
                    }
                }
            }

            else -> {}
        }
    }
}
