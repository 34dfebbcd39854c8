// Stand-in for the Tencent TRTC SDK: events of a TRTCCloud; each does nothing unless overridden.
package com.tencent.trtc;

import android.os.Bundle;
import java.util.ArrayList;

/**
 * Events come as plain codes, user IDs and raw byte payloads, while quality and volume reports
 * arrive as lists of TRTCCloudDef entries.
 */
public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {}

    public void onExitRoom(int reason) {}

    public void onSwitchRole(int errCode, String errMsg) {}

    public void onError(int errCode, String errMsg, Bundle extraInfo) {}

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {}

    public void onConnectionLost() {}

    public void onTryToReconnect() {}

    public void onConnectionRecovery() {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onRemoteUserLeaveRoom(String userId, int reason) {}

    public void onUserAudioAvailable(String userId, boolean available) {}

    public void onUserVideoAvailable(String userId, boolean available) {}

    public void onFirstAudioFrame(String userId) {}

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}

    public void onSendFirstLocalAudioFrame() {}

    public void onSendFirstLocalVideoFrame(int streamType) {}

    public void onCameraDidReady() {}

    public void onUserVideoSizeChanged(String userId, int streamType, int newWidth, int newHeight) {}

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    public void onStatistics(TRTCStatistics statistics) {}

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}

    public void onRecvSEIMsg(String userId, byte[] data) {}
}
