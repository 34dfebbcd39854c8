/*
 * Relays the RTC SDK's room callbacks to the listeners registered on the engine passed in. Most
 * overrides call the base implementation and then post work to engine.uiHandler, so listeners run
 * on that handler's thread, not the SDK callback thread. The SDK stats and network types are
 * converted to V5 models inside the posted block. The four publish callbacks for camera and
 * screen, audio and video, all collapse into onUserPublishStream or onUserUnpublishStream, told
 * apart by media type and stream type. onUserVisibilityChanged is not posted; it updates the
 * engine's visibility, retry, capture and publish state directly.
 */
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
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.V5RTCEngineListener
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import java.nio.ByteBuffer

/**
 * Keeps no state of its own; every listener call and every flag change goes through engine's
 * fields.
 */
class RtcRoomEventHandler(private val engine: ByteRTCEngineImpl) :
    IRTCRoomEventHandler() {
    override fun onLocalStreamStats(stats: LocalStreamStats) {
        super.onLocalStreamStats(stats)
        // convert() is called inside the per-listener loop, so each listener gets its own
        // converted object; with three listeners, stats is converted three times on the handler
        // thread.
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onLocalStreamStats(stats.convert())
            }
        }
    }

    override fun onNetworkQuality(
        localQuality: NetworkQualityStats,
        remoteQualities: Array<out NetworkQualityStats>
    ) {
        super.onNetworkQuality(localQuality, remoteQualities)
        engine.uiHandler.post {
            // The remote list is built once per event, but toTypedArray and localQuality.convert()
            // run once per listener; for two remote entries, each listener receives a fresh
            // two-element array.
            val remoteList = ArrayList<V5NetworkQualityStats>()
            remoteQualities.forEach { remoteQuality ->
                remoteList.add(remoteQuality.convert())
            }
            engine.listeners.forEach {
                it.onNetworkQuality(localQuality.convert(), remoteList.toTypedArray())
            }
        }
    }

    override fun onRemoteStreamStats(stats: RemoteStreamStats) {
        super.onRemoteStreamStats(stats)
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onRemoteStreamStats(stats.convert())
            }
        }
    }

    override fun onRoomBinaryMessageReceived(uid: String, buffer: ByteBuffer?) {
        super.onRoomBinaryMessageReceived(uid, buffer)
        // A null buffer or one with nothing remaining only logs a warning, and no listener is
        // called.
        if (buffer != null && buffer.remaining() > 0) {
            // The bytes are copied before posting so the posted block holds its own array rather
            // than the buffer; get advances the buffer's position by the copied count, so 16
            // remaining bytes leave the position at the limit.
            val message: ByteArray = ByteArray(buffer.remaining())
            buffer.get(message)

            engine.uiHandler.post {
                engine.listeners.forEach {
                    it.onRoomBinaryMessageReceived(uid, message, V5RTCType.BYTE_RTC)
                }
            }
        } else {
            V5Logger.warn(tag(), "onRoomBinaryMessageReceived message is null: $uid")
        }
    }

    override fun onRoomStateChanged(roomId: String, uid: String, state: Int, extraInfo: String) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo)
        V5Logger.debug(engine.tag(), "onRoomStateChanged: roomId:$roomId, uid:$uid, state:$state")
        engine.uiHandler.post {
            // Only state 0 is reported as a successful join.
            if (state == 0) {
                engine.listeners.forEach {
                    it.onJoinRoomSuccess(roomId, uid)
                }
            } else if (state < 0 && state > -2000 && state != -1004) {
                engine.listeners.forEach {
                    it.onError(state, "音视频房间出错")
                }
            }
        }
    }

    override fun onLeaveRoom(stats: RTCRoomStats) {
        // Leaving only logs; no listener is told about it here.
        super.onLeaveRoom(stats)
        V5Logger.debug(engine.tag(), "onLeaveRoom")
    }

    override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
        super.onUserJoined(userInfo, elapsed)
        V5Logger.debug(engine.tag(), "onUserJoined: ${userInfo.uid}")
        // userInfo.uid is read when the posted block runs, not when the callback arrives.
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onUserJoined(userInfo.uid)
            }
        }
    }

    override fun onUserLeave(uid: String, reason: Int) {
        super.onUserLeave(uid, reason)
        V5Logger.debug(engine.tag(), "onUserLeave: $uid, reason: $reason")
        engine.uiHandler.post {
            engine.listeners.forEach {
                // reason is passed to listeners unchanged.
                it.onUserLeave(uid, reason)
            }
        }
    }

    /**
     * 用户发布，停止发布屏幕画面回调
     *
     * @param roomId 房间号
     * @param uid 用户ID
     * @param isPublish 是否发布中
     */
    override fun onUserPublishScreenVideo(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishScreenVideo(roomId, uid, isPublish)
        V5Logger.debug(engine.tag(), "onUserPublishScreenVideo uid: $uid, isPublish: $isPublish")
        // roomId is dropped; false maps to an unpublish event and true to a publish event, both
        // tagged as screen video.
        engine.uiHandler.post {
            if (!isPublish) {
                engine.listeners.forEach {
                    it.onUserUnpublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        V5RTCStreamType.SCREEN
                    )
                }
            } else {
                engine.listeners.forEach {
                    it.onUserPublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        V5RTCStreamType.SCREEN
                    )
                }
            }
        }
    }

    /**
     * 用户发布，停止发布屏幕声音回调
     *
     * @param roomId 房间号
     * @param uid 用户ID
     * @param isPublish 是否发布中
     */
    override fun onUserPublishScreenAudio(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishScreenAudio(roomId, uid, isPublish)
        V5Logger.debug(engine.tag(), "onUserPublishScreenAudio uid: $uid, isPublish: ${isPublish}")
        // Same mapping as screen video, but tagged as audio media on the screen stream.
        engine.uiHandler.post {
            if (!isPublish) {
                engine.listeners.forEach {
                    it.onUserUnpublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        V5RTCStreamType.SCREEN
                    )
                }
            } else {
                engine.listeners.forEach {
                    it.onUserPublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        V5RTCStreamType.SCREEN
                    )
                }
            }
        }
    }

    /**
     * 音频流发送状态改变回调。
     *
     * @param roomId 房间号
     * @param uid 用户ID
     * @param isPublish 是否发布中
     */
    override fun onUserPublishStreamAudio(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishStreamAudio(roomId, uid, isPublish)
        V5Logger.debug(engine.tag(), "onUserPublishStreamAudio uid: $uid, isPublish: $isPublish")
        // Regular audio is reported on the MAIN_CAMERA stream type, not SCREEN.
        engine.uiHandler.post {
            if (!isPublish) {
                engine.listeners.forEach {
                    it.onUserUnpublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        V5RTCStreamType.MAIN_CAMERA
                    )
                }
            } else {
                engine.listeners.forEach {
                    it.onUserPublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        V5RTCStreamType.MAIN_CAMERA
                    )
                }
            }
        }
    }

    /**
     * 视频流发送状态改变回调。
     *
     * @param roomId 房间号
     * @param uid 用户ID
     * @param isPublish 是否发布中
     */
    override fun onUserPublishStreamVideo(roomId: String, uid: String, isPublish: Boolean) {
        super.onUserPublishStreamVideo(roomId, uid, isPublish)
        V5Logger.debug(engine.tag(), "onUserPublishStreamVideo uid: $uid, isPublish: $isPublish")
        // Regular video is reported as video media on the MAIN_CAMERA stream type.
        engine.uiHandler.post {
            if (!isPublish) {
                engine.listeners.forEach {
                    it.onUserUnpublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        V5RTCStreamType.MAIN_CAMERA
                    )
                }
            } else {
                engine.listeners.forEach {
                    it.onUserPublishStream(
                        uid,
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        V5RTCStreamType.MAIN_CAMERA
                    )
                }
            }
        }
    }

    override fun onUserVisibilityChanged(
        currentUserVisibility: Boolean,
        errorCode: UserVisibilityChangeError?
    ) {
        super.onUserVisibilityChanged(currentUserVisibility, errorCode)
        V5Logger.debug(
            engine.tag(),
            "currentUserVisibility $currentUserVisibility, errorCode=$errorCode"
        )
        // The in-progress flag is cleared on every callback, whether or not visibility was gained
        // and whatever errorCode says.
        engine.isSetUserVisibilityIng = false
        // When visibility is false, nothing else changes: the pending retry runnable, the retry
        // count and the queued captures and publishes all stay as they were.
        if (currentUserVisibility) {
            if (engine.userVisibilityChangedRunnable != null) {
                // Removes the retry runnable queued on uiHandler so it cannot fire after
                // visibility has already succeeded.
                engine.uiHandler.removeCallbacks(engine.userVisibilityChangedRunnable!!)
                engine.userVisibilityChangedRunnable = null
            }
            // Resets the count so a later visibility attempt starts its retries from zero.
            engine.setUserVisibilityRetryCount = 0
            //切换回来
            engine.userVisible = true
            //采集
            engine.captureRunnableMap.forEach {
                // Queued capture runnables run right here on the callback thread, in the map's
                // iteration order, rather than being posted.
                it.value.run()
            }
            // Clearing the map keeps these captures from running again on the next successful
            // visibility change.
            engine.captureRunnableMap.clear()

            //发布流
            engine.publishStreamMap.forEach {
                // Each stored entry is passed to doPublish by key and value; unlike
                // captureRunnableMap, publishStreamMap is not cleared here, so its entries are
                // passed again on any later successful change.
                engine.doPublish(it.key, it.value)
            }
        }
    }

}
