package com.daldenix.hslive

import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.LocalStreamStats
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.ss.bytertc.engine.type.RTCRoomStats
import com.ss.bytertc.engine.type.RemoteStreamStats
import com.ss.bytertc.engine.type.UserVisibilityChangeError
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.V5RTCEngineListener
import com.daldenix.v5live.model.stats.V5NetworkQualityStats

/**
 * Forwards room callbacks to engine.listeners by posting to engine.uiHandler, so listeners never
 * run on the callback thread.
 */
class RoomEventHandler(private val engine: ByteRTCEngineImpl) : IRTCRoomEventHandler() {

    /**
     * 退出房间回调
     */
    override fun onLeaveRoom(stats: RTCRoomStats) {
        super.onLeaveRoom(stats)
        // Only logs; no listener is told that the room was left.
        V5Logger.instance.w(tag(engine), "onLeaveRoom")
    }

    /**
     * 本地音视频流状态统计信息
     * Statistics about local audio and video streams
     */
    override fun onLocalStreamStats(stats: LocalStreamStats) {
        super.onLocalStreamStats(stats)
        engine.uiHandler.post {
            for (listener in engine.listeners) {
                // convert runs inside the loop, so each listener gets the result of its own
                // convert call.
                listener.onLocalStreamStats(convert(stats))
            }
        }
    }

    /**
     * 本地和远端用户音视频质量报告
     * Report on the audio and video quality of local and remote users
     */
    override fun onNetworkQuality(localQuality: NetworkQualityStats, remoteQualities: Array<out NetworkQualityStats>) {
        super.onNetworkQuality(localQuality, remoteQualities)
        engine.uiHandler.post {
            // Remote stats are converted once and shared by all listeners. The local stats are
            // converted again for each listener. An empty remoteQualities array yields an empty
            // array.
            val list = mutableListOf<V5NetworkQualityStats>()
            for (remoteQuality in remoteQualities) {
                list.add(convert(remoteQuality))
            }
            for (listener in engine.listeners) {
                listener.onNetworkQuality(convert(localQuality), list.toTypedArray())
            }
        }
    }

    /**
     * 远端音视频流状态统计信息
     * Statistics about remote audio and video streams
     */
    override fun onRemoteStreamStats(stats: RemoteStreamStats) {
        super.onRemoteStreamStats(stats)
        engine.uiHandler.post {
            for (listener in engine.listeners) {
                listener.onRemoteStreamStats(convert(stats))
            }
        }
    }

    /**
     * 用户加入房间状态改变回调
     * Callback for user joining room status change
     *
     * state 为 0 时通知加入房间成功；state 在 (-2000, 0) 之间且不为 -1004 时通知错误。
     * A state of 0 reports a successful join; a state between -2000 and 0 (exclusive), other than -1004,
     * is reported as an error.
     * @param roomId 房间 ID。
     * @param uid 进入房间状态发生改变的用户 ID。
     * @param state 房间状态码。
     * @param extraInfo 额外信息。
     */
    override fun onRoomStateChanged(roomId: String, uid: String, state: Int, extraInfo: String) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo)
        // Logged on the callback's own thread before posting, so every state shows up in the log,
        // including states that reach no listener.
        V5Logger.instance.w(tag(engine), "onRoomStateChanged: roomId:$roomId, uid:$uid, state:$state")
        engine.uiHandler.post {
            // 0 is the only state treated as a successful join.
            if (state == 0) {
                for (listener in engine.listeners) {
                    listener.onJoinRoomSuccess(roomId, uid)
                }
            } else if (state < 0 && state > -2000 && state != -1004) {
                for (listener in engine.listeners) {
                    listener.onError(state, "\u97f3\u89c6\u9891\u623f\u95f4\u51fa\u9519")
                }
            }
        }
    }

    /**
     * 房间内远端用户加入回调
     * Callback of a remote user joining the room
     * @param userInfo 进房的用户信息。 [UserInfo].
     * @param elapsed 进房用时。
     */
    override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
        super.onUserJoined(userInfo, elapsed)
        // Only the uid is forwarded; elapsed is ignored.
        V5Logger.instance.w(tag(engine), "onUserJoined: " + userInfo.uid)
        engine.uiHandler.post {
            for (listener in engine.listeners) {
                listener.onUserJoined(userInfo.uid)
            }
        }
    }

    /**
     * 房间内远端用户离开回调
     * Callback of a remote user leaving the room
     * @param uid 远端用户 ID  Remote user ID
     * @param reason 离开原因  Reason for leaving
     */
    override fun onUserLeave(uid: String, reason: Int) {
        super.onUserLeave(uid, reason)
        V5Logger.instance.w(tag(engine), "onUserLeave: $uid, reason: $reason")
        engine.uiHandler.post {
            for (listener in engine.listeners) {
                listener.onUserLeave(uid, reason)
            }
        }
    }

    /**
     * 用户屏幕音频发布状态改变信通知。
     *
     * @param roomId 房间 ID。
     * @param uid 屏幕音频的发布用户 ID。
     * @param isPublish <li> `true`：用户已发布屏幕音频。 <li>`false`：用户已停止发布屏幕音频。
     */
    override fun onUserPublishScreenAudio(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishScreenAudio(roomId, uid, isPublish)
        V5Logger.instance.w(tag(engine), "onUserPublishScreenAudio uid: $uid, isPublish: $isPublish")
        engine.uiHandler.post {
            // The publish callbacks differ only in the arguments they pass on. The media type
            // comes from the method (audio or video), and the stream type is SCREEN here and
            // MAIN_CAMERA in the stream variants. isPublish picks publish or unpublish. roomId is
            // not forwarded.
            if (!isPublish) {
                for (listener in engine.listeners) {
                    listener.onUserUnpublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO, V5RTCStreamType.SCREEN)
                }
            } else {
                for (listener in engine.listeners) {
                    listener.onUserPublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO, V5RTCStreamType.SCREEN)
                }
            }
        }
    }

    /**
     * 用户屏幕视频发布状态改变信通知。
     *
     * @param roomId 房间 ID。
     * @param uid 屏幕视频的发布用户 ID。
     * @param isPublish <li> `true`：用户已发布屏幕视频。 <li>`false`：用户已停止发布屏幕视频。
     */
    override fun onUserPublishScreenVideo(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishScreenVideo(roomId, uid, isPublish)
        V5Logger.instance.w(tag(engine), "onUserPublishScreenVideo uid: $uid, isPublish: $isPublish")
        engine.uiHandler.post {
            if (!isPublish) {
                for (listener in engine.listeners) {
                    listener.onUserUnpublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO, V5RTCStreamType.SCREEN)
                }
            } else {
                for (listener in engine.listeners) {
                    listener.onUserPublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO, V5RTCStreamType.SCREEN)
                }
            }
        }
    }

    /**
     * 用户音频发布状态改变信通知。
     *
     * @param roomId 房间 ID。
     * @param uid 音频的发布用户 ID。
     * @param isPublish <li> `true`：用户已发布音频。 <li>`false`：用户已停止发布音频。
     */
    override fun onUserPublishStreamAudio(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishStreamAudio(roomId, uid, isPublish)
        V5Logger.instance.w(tag(engine), "onUserPublishStreamAudio uid: $uid, isPublish: $isPublish")
        engine.uiHandler.post {
            // Camera audio uses MAIN_CAMERA. A screen audio change for the same uid is sent with
            // SCREEN instead.
            if (!isPublish) {
                for (listener in engine.listeners) {
                    listener.onUserUnpublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO, V5RTCStreamType.MAIN_CAMERA)
                }
            } else {
                for (listener in engine.listeners) {
                    listener.onUserPublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO, V5RTCStreamType.MAIN_CAMERA)
                }
            }
        }
    }

    /**
     * 用户视频发布状态改变信通知。
     *
     * @param roomId 房间 ID。
     * @param uid 视频的发布用户 ID。
     * @param isPublish <li> `true`：用户已发布视频。 <li>`false`：用户已停止发布视频。
     */
    override fun onUserPublishStreamVideo(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishStreamVideo(roomId, uid, isPublish)
        V5Logger.instance.w(tag(engine), "onUserPublishStreamVideo uid: $uid, isPublish: $isPublish")
        engine.uiHandler.post {
            if (!isPublish) {
                for (listener in engine.listeners) {
                    listener.onUserUnpublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO, V5RTCStreamType.MAIN_CAMERA)
                }
            } else {
                for (listener in engine.listeners) {
                    listener.onUserPublishStream(uid, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO, V5RTCStreamType.MAIN_CAMERA)
                }
            }
        }
    }

    /**
     * 可见性变为可见后，重新发布已记录的所有流
     * Once visible, republishes every stream recorded in publishStreamMap
     */
    override fun onUserVisibilityChanged(currentUserVisibility: Boolean, errorCode: UserVisibilityChangeError?) {
        super.onUserVisibilityChanged(currentUserVisibility, errorCode)
        V5Logger.instance.w(tag(engine), "currentUserVisibility $currentUserVisibility, errorCode=${errorCode}")
        // Cleared on every callback, success or failure, so another visibility request can start;
        // the retry count is reset only when the user becomes visible.
        engine.isSetUserVisibilityIng = false
        if(currentUserVisibility){
            engine.setUserVisibilityRetryCount = 0
            engine.userVisible = true
            // Republishes every entry in publishStreamMap, in the map's iteration order. The map
            // is only read here, not cleared. A false visibility republishes nothing and leaves
            // userVisible unchanged.
            for (item in engine.publishStreamMap) {
                engine.doPublish(item.key, item.value)
            }
        }
    }
}
