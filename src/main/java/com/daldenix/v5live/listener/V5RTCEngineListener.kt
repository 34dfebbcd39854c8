/*
 * Declares the callbacks an RTC engine hands to the app: room, error and connection events, users
 * joining, leaving and publishing, stream and network statistics, volume, first frames, video
 * size, SEI and binary room messages, and audio device changes. DefaultRTCEngineListener
 * implements it with no overrides, so code extending either handles just the events it needs.
 */
package com.daldenix.v5live.listener

import com.daldenix.v5live.enums.V5MediaDeviceState
import com.daldenix.v5live.enums.V5RTCConnectionState
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.model.V5SEIModel
import com.daldenix.v5live.model.stats.V5LocalStreamStats
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import com.daldenix.v5live.model.stats.V5RemoteStreamStats

/** Events of an RTC engine, called on the main thread. Every method does nothing by default. */
interface V5RTCEngineListener {
    fun onJoinRoomSuccess(roomId: String, uid: String) {}
    fun onError(errorCode: Int, errorMsg: String) {}
    fun onWarning(err: Int, msg: String) {}
    fun onConnectionStateChanged(state: V5RTCConnectionState) {}
    fun onUserJoined(uid: String) {}
    fun onUserLeave(uid: String, reason: Int) {}
    /**
     * statusType names the media that was published. Its hasAudio and hasVideo bits split BOTH (3)
     * into audio 1 and video 2. Because it is non-null, the code 0, which from() turns into null,
     * never reaches here.
     */
    fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {}
    fun onUserUnpublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {}
    fun onLocalStreamStats(localStreamStats: V5LocalStreamStats) {}
    fun onRemoteStreamStats(remoteStreamStats: V5RemoteStreamStats) {}
    fun onNetworkQuality(localQuality: V5NetworkQualityStats, remoteQualities: Array<out V5NetworkQualityStats>) {}
    fun onAudioVolumeIndication(uid: String, streamType: V5RTCStreamType, volume: Int) {}
    fun onFirstVideoFrameRendered(uid: String, streamType: V5RTCStreamType) {}
    fun onFirstAudioFrame(uid: String, streamType: V5RTCStreamType) {}
    fun onRemoteVideoSizeChanged(uid: String, streamType: V5RTCStreamType, width: Int, height: Int) {}
    fun onSEIMessageReceived(roomID: String, userID: String, streamType: V5RTCStreamType, message: V5SEIModel) {}
    fun onRoomBinaryMessageReceived(uid: String, message: ByteArray, rtcType: V5RTCType) {}
    /**
     * state comes from V5MediaDeviceState, where an unlisted code reads as UNKNOWN. deviceType and
     * error stay raw integers.
     */
    fun onAudioDeviceStateChanged(deviceType: Int, state: V5MediaDeviceState, error: Int) {}
}
