// Stand-in for the ByteRTC (Volcengine RTC) SDK: events of the engine; each does nothing unless overridden.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.FirstFramePlayState;
import com.ss.bytertc.engine.type.RtcUser;
import java.nio.ByteBuffer;

/**
 * Gives a subclass empty handlers for errors, warnings, audio levels, first frames, SEI messages,
 * screen play state and audio devices, overriding only what it needs.
 */
public abstract class IRTCVideoEventHandler {
    public void onError(int err) {}

    public void onWarning(int warn) {}

    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {}

    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {}

    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {}

    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {}

    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {}

    public void onFirstRemoteAudioFrame(RemoteStreamKey remoteStreamKey) {}

    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {}

    public void onScreenVideoFramePlayStateChanged(String roomId, RtcUser user, FirstFramePlayState state) {}

    public void onAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType, int deviceState, int deviceError) {}
}
