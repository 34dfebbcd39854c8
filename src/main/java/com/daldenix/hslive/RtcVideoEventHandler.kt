/*
 * Adapts ByteRTC video engine callbacks into calls on the engine's listener list. Most overrides
 * call the base implementation, log the event, convert SDK types (stream index to the library's
 * stream type, stream key to a user id), and post a task to engine.uiHandler that loops over
 * engine.listeners. Local events are attributed to engine.rtcConfig.userId and remote ones to the
 * user id in the stream key. Values read inside a posted task, such as the listener list and the
 * local user id, are read when that task runs, not when the callback arrives.
 */
package com.daldenix.hslive

import com.google.gson.JsonParseException
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoFrameInfo
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.AudioDeviceType
import com.ss.bytertc.engine.type.FirstFramePlayState
import com.ss.bytertc.engine.type.RtcUser
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5MediaDeviceState
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.model.V5SEIModel
import java.nio.ByteBuffer

/**
 * Forwards ByteRTC video engine callbacks to the engine's listeners on the UI thread.
 */
internal class RtcVideoEventHandler(private val engine: ByteRTCEngineImpl) : IRTCVideoEventHandler() {

    /**
     * Errors are logged and then forwarded to every listener with the raw code and a fixed text
     * that names this handler as the source.
     */
    override fun onError(err: Int) {
        super.onError(err)
        V5Logger.error(engine.tag(), "rtcVideoEventHandler onError $err")
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onError(err, "IRTCVideoEventHandler onError")
            }
        }
    }

    override fun onLocalAudioPropertiesReport(audioPropertiesInfos: Array<out LocalAudioPropertiesInfo>?) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos)
        // A null array posts nothing. Otherwise each entry gets its own posted task, so a report
        // with three entries queues three tasks, and each task loops over all listeners.
        audioPropertiesInfos?.forEach {
            engine.uiHandler.post {
                engine.listeners.forEach { listener ->
                    listener.onAudioVolumeIndication(
                        engine.rtcConfig.userId,
                        it.streamIndex.convert(),
                        it.audioPropertiesInfo.linearVolume
                    )
                }
            }
        }
    }

    override fun onRemoteAudioPropertiesReport(
        audioPropertiesInfos: Array<out RemoteAudioPropertiesInfo>?,
        totalRemoteVolume: Int
    ) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume)
        // The remote counterpart of the local report. Each entry is attributed to the user in its
        // own stream key, so one report can reach listeners as indications for several users.
        audioPropertiesInfos?.forEach {
            engine.uiHandler.post {
                engine.listeners.forEach { listener ->
                    listener.onAudioVolumeIndication(
                        it.streamKey.userId,
                        it.streamKey.streamIndex.convert(),
                        it.audioPropertiesInfo.linearVolume
                    )
                }
            }
        }
    }

    /**
     * A captured local frame is reported through the same listener method as a rendered remote
     * frame, so listeners cannot tell the two apart except by the user id.
     */
    override fun onFirstLocalVideoFrameCaptured(streamIndex: StreamIndex, frameInfo: VideoFrameInfo) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo)
        V5Logger.info(engine.tag(), "onFirstLocalVideoFrameCaptured $streamIndex, $frameInfo")
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onFirstVideoFrameRendered(engine.rtcConfig.userId, streamIndex.convert())
            }
        }
    }

    override fun onFirstRemoteVideoFrameRendered(
        remoteStreamKey: RemoteStreamKey,
        frameInfo: VideoFrameInfo
    ) {
        super.onFirstRemoteVideoFrameRendered(remoteStreamKey, frameInfo)
        V5Logger.info(engine.tag(), "onFirstRemoteVideoFrameRendered $remoteStreamKey, $frameInfo")
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onFirstVideoFrameRendered(remoteStreamKey.userId, remoteStreamKey.streamIndex.convert())
            }
        }
    }

    override fun onFirstLocalAudioFrame(streamIndex: StreamIndex) {
        super.onFirstLocalAudioFrame(streamIndex)
        V5Logger.info(engine.tag(), "onFirstLocalAudioFrame $streamIndex")
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onFirstAudioFrame(engine.rtcConfig.userId, streamIndex.convert())
            }
        }
    }

    override fun onFirstRemoteAudioFrame(remoteStreamKey: RemoteStreamKey) {
        super.onFirstRemoteAudioFrame(remoteStreamKey)
        V5Logger.info(engine.tag(), "onFirstRemoteAudioFrame $remoteStreamKey")
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onFirstAudioFrame(remoteStreamKey.userId, remoteStreamKey.streamIndex.convert())
            }
        }
    }


    override fun onSEIMessageReceived(remoteStreamKey: RemoteStreamKey, message: ByteBuffer) {
        super.onSEIMessageReceived(remoteStreamKey, message)

        // Charset.decode reads from the buffer's position to its limit and advances the position.
        // Malformed bytes are replaced rather than raising an error.
        val seiRawString = Charsets.UTF_8.decode(message).toString();

        // Parsing runs on the callback thread before anything is posted. When a JsonParseException
        // is caught, the message is logged and dropped, and no listener is called.
        val seiModel = try {
            engine.gson.fromJson(seiRawString, V5SEIModel::class.java)
        } catch (e: JsonParseException) {
            V5Logger.warn(engine.tag(), "onSEIMessageReceived unparsable SEI from ${remoteStreamKey.userId}: ${e.message}")
            return
        }

        // All listeners receive the same parsed model instance.
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onSEIMessageReceived(
                    remoteStreamKey.roomId,
                    remoteStreamKey.userId,
                    remoteStreamKey.streamIndex.convert(),
                    seiModel
                )
            }
        }
    }

    override fun onScreenVideoFramePlayStateChanged(
        roomId: String?,
        user: RtcUser?,
        state: FirstFramePlayState?
    ) {
        super.onScreenVideoFramePlayStateChanged(roomId, user, state)

        V5Logger.info(engine.tag(), "onScreenVideoFramePlayStateChanged uid=${user?.userId}, state=$state")
        // Only the playing state is forwarded. Every other state, including null, is only logged.
        if (FirstFramePlayState.FIRST_FRAME_PLAY_STATE_PLAYING == state) {
            engine.uiHandler.post {
                engine.listeners.forEach {
                    // A null user is reported with an empty user id. The stream type is always
                    // SCREEN, whatever stream raised the callback.
                    it.onFirstVideoFrameRendered(user?.userId ?: "", V5RTCStreamType.SCREEN)
                }
            }
        }
    }

    override fun onAudioDeviceStateChanged(
        deviceID: String,
        deviceType: AudioDeviceType,
        deviceState: Int,
        deviceError: Int
    ) {
        super.onAudioDeviceStateChanged(deviceID, deviceType, deviceState, deviceError)

        // The device type is passed as its int value and the raw state is mapped through
        // V5MediaDeviceState.from. The error code passes through unchanged. This event is not
        // logged.
        engine.uiHandler.post {
            engine.listeners.forEach {
                it.onAudioDeviceStateChanged(
                    deviceType.value(),
                    V5MediaDeviceState.from(deviceState),
                    deviceError
                )
            }
        }
    }

    /**
     * Warnings are only logged. Listeners are never notified of them.
     */
    override fun onWarning(warn: Int) {
        V5Logger.warn(engine.tag(), "onWarning $warn")
    }
}
