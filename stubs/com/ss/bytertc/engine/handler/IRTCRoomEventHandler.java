// Stand-in for the ByteRTC (Volcengine RTC) SDK: events of a room; each does nothing unless overridden.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.UserVisibilityChangeError;
import java.nio.ByteBuffer;

/**
 * Gives a subclass empty handlers for room state, users, publishing, binary messages, stream
 * statistics and network quality; it overrides only what it needs.
 */
public abstract class IRTCRoomEventHandler {
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {}

    public void onLeaveRoom(RTCRoomStats stats) {}

    public void onUserJoined(UserInfo userInfo, int elapsed) {}

    public void onUserLeave(String uid, int reason) {}

    public void onUserVisibilityChanged(boolean currentUserVisibility, UserVisibilityChangeError errorCode) {}

    public void onUserPublishStreamAudio(String roomId, String uid, boolean isPublish) {}

    public void onUserPublishStreamVideo(String roomId, String uid, boolean isPublish) {}

    public void onUserPublishScreenAudio(String roomId, String uid, boolean isPublish) {}

    public void onUserPublishScreenVideo(String roomId, String uid, boolean isPublish) {}

    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {}

    public void onLocalStreamStats(LocalStreamStats stats) {}

    public void onRemoteStreamStats(RemoteStreamStats stats) {}

    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {}
}
