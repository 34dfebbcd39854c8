/*
 * Bridges the TRTC SDK's event callbacks into the engine's own listener interface. Each override
 * first calls the base implementation and usually logs, then posts a task to engine.uiHandler that
 * loops over engine.listeners, so listener code runs on that handler's thread instead of the SDK's
 * callback thread. Along the way, SDK user IDs are mapped back through engine.restoreRemoteUserId
 * and paired with engine.getStreamType, and SDK quality, statistics and SEI payloads are turned
 * into the engine's models. A few callbacks only log, and onSwitchRole alone changes engine state
 * directly, without posting, and can trigger republishing.
 */
package com.daldenix.trtclive

import android.os.Bundle
import com.google.gson.JsonParseException
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5RTCConnectionState
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.model.V5SEIModel

/**
 * Holds no state of its own; everything it reads or changes lives on the engine passed in, so each
 * instance is tied to that one engine.
 */
class TRTCEngineCloudListener(
    private val engine: TRTCEngineImpl
) : TRTCCloudListener() {
    /**
     * Only logged; listeners get no camera-ready event.
     */
    override fun onCameraDidReady() {
        super.onCameraDidReady()
        V5Logger.debug(engine.tag, "onCameraDidReady")
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        V5Logger.warn(engine.tag, "onConnectionLost")

        // The listener list is read when the posted task runs, not when the SDK calls back, so a
        // listener added or removed in between is seen as of that later moment.
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onConnectionStateChanged(V5RTCConnectionState.CONNECTION_STATE_DISCONNECTED)
            }
        }
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        V5Logger.warn(engine.tag, "onConnectionRecovery")

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onConnectionStateChanged(V5RTCConnectionState.CONNECTION_STATE_RECONNECTED)
            }
        }
    }

    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        V5Logger.info(engine.tag, "onEnterRoom result=$result")

        engine.uiHandler.post {
            // Only a positive result counts as success; zero and negative values are reported as
            // errors, e.g. result = -3 reaches every listener as onError(-3, ...).
            if (result > 0) {
                engine.listeners.forEach {
                    it.onJoinRoomSuccess(engine.rtcConfig.roomId, engine.rtcConfig.userId)
                }
            } else {
                engine.listeners.forEach {
                    it.onError(result.toInt(), "进房失败")
                }
            }
        }
    }

    override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
        V5Logger.error(engine.tag, "onError errCode=$errCode, errMsg=$errMsg")

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onError(errCode, errMsg)
            }
        }
    }

    override fun onFirstAudioFrame(userId: String) {
        super.onFirstAudioFrame(userId)
        V5Logger.info(engine.tag, "onFirstAudioFrame userId=$userId")

        engine.uiHandler.post {
            engine.listeners.forEach {
                // Both lookups take the raw SDK user ID: listeners get the restored ID, while the
                // stream type is derived from the unrestored form.
                it.onFirstAudioFrame(engine.restoreRemoteUserId(userId), engine.getStreamType(userId))
            }
        }
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        super.onFirstVideoFrame(userId, streamType, width, height)
        V5Logger.info(
            engine.tag,
            "onFirstVideoFrame userId=$userId streamType=$streamType width=$width height=$height"
        )

        engine.uiHandler.post {
            engine.listeners.forEach {
                // A null or blank userId is treated as the local user and reported with
                // rtcConfig.userId; only a null userId forces MAIN_CAMERA, so a blank non-null ID
                // still goes through getStreamType. The SDK's streamType, width and height are
                // logged but not forwarded.
                it.onFirstVideoFrameRendered(
                    if (userId.isNullOrBlank()) engine.rtcConfig.userId else engine.restoreRemoteUserId(
                        userId
                    ),
                    if (userId == null) V5RTCStreamType.MAIN_CAMERA else engine.getStreamType(
                        userId
                    )
                )
            }
        }
    }

    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality,
        remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>
    ) {
        super.onNetworkQuality(localQuality, remoteQuality)

        engine.uiHandler.post {
            // Remote entries are converted once, outside the listener loop, and the same array is
            // handed to every listener; the local entry below is converted again for each
            // listener.
            val remoteStats = remoteQuality.map { quality ->
                quality.convert {
                    engine.restoreRemoteUserId(it)
                }
            }
            engine.listeners.forEach {
                it.onNetworkQuality(localQuality.convert { rtcUid ->
                    engine.restoreRemoteUserId(rtcUid)
                }, remoteStats.toTypedArray())
            }
        }
    }

    override fun onRecvCustomCmdMsg(
        userId: String,
        cmdID: Int,
        seq: Int,
        message: ByteArray?
    ) {
        super.onRecvCustomCmdMsg(userId, cmdID, seq, message)

        // Null and empty payloads are dropped here, before any command ID is checked, so no
        // listener ever receives an empty binary message.
        if (message == null || message.isEmpty()) {
            V5Logger.warn(engine.tag, "onRecvCustomCmdMsg message is null: $userId / $cmdID / $seq")
            return
        }

        // Only command ID 10 is dispatched; any other ID matches no branch and is dropped without
        // a log line.
        when (cmdID) {
            // custom command carrying room binary messages
            10 -> {
                engine.uiHandler.post {
                    engine.listeners.forEach {
                        it.onRoomBinaryMessageReceived(
                            engine.restoreRemoteUserId(userId),
                            message,
                            V5RTCType.TRTC
                        )
                    }
                }
            }
        }
    }

    override fun onRecvSEIMsg(userId: String, data: ByteArray) {
        super.onRecvSEIMsg(userId, data)
        // The SEI payload is read as UTF-8 JSON; malformed SEI is only logged and dropped, as on
        // ByteRTC.
        val sei = try {
            // Parsing runs on the SDK callback thread before anything is posted, so a parse
            // failure returns early and no task reaches uiHandler for that SEI.
            engine.gson.fromJson(String(data, Charsets.UTF_8), V5SEIModel::class.java)
        } catch (e: JsonParseException) {
            V5Logger.warn(engine.tag, "onRecvSEIMsg unparsable SEI from $userId: ${e.message}")
            return
        }
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onSEIMessageReceived(
                    engine.rtcConfig.roomId, engine.restoreRemoteUserId(userId),
                    engine.getStreamType(userId),
                    sei
                )
            }
        }
    }

    override fun onRemoteUserEnterRoom(userId: String) {
        super.onRemoteUserEnterRoom(userId)
        V5Logger.info(engine.tag, "onRemoteUserEnterRoom userId=$userId")

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onUserJoined(engine.restoreRemoteUserId(userId))
            }
        }
    }

    /**
     * The SDK's leave reason is passed to listeners unchanged.
     */
    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        V5Logger.info(engine.tag, "onRemoteUserLeaveRoom userId=$userId reason=$reason")

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onUserLeave(engine.restoreRemoteUserId(userId), reason)
            }
        }
    }

    /**
     * Only logged; nothing is dispatched for the first sent audio frame.
     */
    override fun onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame()
        V5Logger.debug(engine.tag, "onSendFirstLocalAudioFrame")
    }

    /**
     * streamType is handed to the base call only; it is neither logged nor dispatched.
     */
    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        super.onSendFirstLocalVideoFrame(streamType)
        V5Logger.debug(engine.tag, "onSendFirstLocalVideoFrame")
    }

    override fun onStatistics(statistics: TRTCStatistics) {
        super.onStatistics(statistics)

        engine.uiHandler.post {
            // For each remote entry every listener is called, and convert() runs once per pair:
            // with 2 remote users and 3 listeners it runs 6 times. The local part of the
            // statistics is not forwarded.
            statistics.remoteArray.forEach { remoteStatistics ->
                engine.listeners.forEach {
                    it.onRemoteStreamStats(remoteStatistics.convert())
                }
            }
        }
    }

    override fun onSwitchRole(errCode: Int, errMsg: String?) {
        super.onSwitchRole(errCode, errMsg)

        // Unlike the other callbacks, this one changes engine fields directly on the SDK callback
        // thread instead of posting to uiHandler.
        V5Logger.info(engine.tag, "onSwitchRole roleType=${engine.roleType}, errCode=$errCode, errMsg=$errMsg")

        // The in-progress flag is cleared on every outcome, success or failure, before errCode is
        // checked.
        engine.isSetUserVisibilityIng = false
        // Follow-up work happens only when the switch succeeded and roleType is already ANCHOR;
        // otherwise the pending visibility runnable and retry count stay as they were.
        if (errCode == 0 && engine.roleType == TRTCRoleType.ANCHOR) {
            // run here is Kotlin's scope function, not Runnable.run, so the runnable is not
            // executed; it is removed from uiHandler and the reference cleared so it cannot fire
            // after the switch has already succeeded.
            engine.userVisibilityChangedRunnable?.run {
                engine.uiHandler.removeCallbacks(this)
                engine.userVisibilityChangedRunnable = null
            }
            engine.setUserVisibilityRetryCount = 0
            engine.userVisible = true
            // Each stored entry of publishStreamMap goes to doPublish, so streams registered
            // before the role change are published once the user is an anchor.
            engine.publishStreamMap.forEach {
                engine.doPublish(it.key, it.value)
            }
        }
    }

    override fun onTryToReconnect() {
        super.onTryToReconnect()
        V5Logger.warn(engine.tag, "onTryToReconnect")

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onConnectionStateChanged(V5RTCConnectionState.CONNECTION_STATE_RECONNECTING)
            }
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        super.onUserAudioAvailable(userId, available)
        V5Logger.info(engine.tag, "onUserAudioAvailable userId=$userId available=$available")

        engine.uiHandler.post {
            engine.listeners.forEach {
                // available selects publish versus unpublish; the audio media type is fixed here,
                // and the video callback below mirrors this with the video type.
                if (available) {
                    it.onUserPublishStream(
                        engine.restoreRemoteUserId(userId),
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        engine.getStreamType(userId)
                    )
                } else {
                    it.onUserUnpublishStream(
                        engine.restoreRemoteUserId(userId),
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO,
                        engine.getStreamType(userId)
                    )
                }
            }
        }
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
        V5Logger.info(engine.tag, "onUserVideoAvailable userId=$userId available=$available")

        engine.uiHandler.post {
            engine.listeners.forEach {
                if (available) {
                    it.onUserPublishStream(
                        engine.restoreRemoteUserId(userId),
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        engine.getStreamType(userId)
                    )
                } else {
                    it.onUserUnpublishStream(
                        engine.restoreRemoteUserId(userId),
                        V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO,
                        engine.getStreamType(userId)
                    )
                }
            }
        }
    }

    override fun onUserVideoSizeChanged(
        userId: String,
        streamType: Int,
        newWidth: Int,
        newHeight: Int
    ) {
        super.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight)
        V5Logger.info(
            engine.tag,
            "onUserVideoSizeChanged userId=$userId streamType=$streamType newWidth=$newWidth newHeight=$newHeight"
        )

        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onRemoteVideoSizeChanged(
                    engine.restoreRemoteUserId(userId), engine.getStreamType(userId),
                    newWidth, newHeight
                )
            }
        }
    }

    /**
     * totalVolume is not forwarded; each volume entry produces one call per listener, so 4 users
     * and 2 listeners give 8 calls.
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)

        engine.uiHandler.post {
            userVolumes.forEach { volumeInfo ->
                engine.listeners.forEach {
                    it.onAudioVolumeIndication(
                        engine.restoreRemoteUserId(volumeInfo.userId),
                        engine.getStreamType(volumeInfo.userId),
                        volumeInfo.volume
                    )
                }
            }
        }
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, warningMsg, extraInfo)
        V5Logger.warn(engine.tag, "onWarning warningCode=$warningCode, warningMsg=$warningMsg")

        engine.uiHandler.post {
            engine.listeners.forEach {
                // Listeners get the SDK warning code but a fixed message text instead of
                // warningMsg; the SDK's message appears only in the log line above.
                it.onWarning(warningCode, "IRTCVideoEventHandler onWarning")
            }
        }
    }
}
