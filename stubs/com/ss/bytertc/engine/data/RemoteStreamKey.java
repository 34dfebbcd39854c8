// Stand-in for the ByteRTC (Volcengine RTC) SDK: names one stream of a remote user.
package com.ss.bytertc.engine.data;

public class RemoteStreamKey {
    public final String roomId, userId;
    public final StreamIndex streamIndex;

    public RemoteStreamKey(String roomId, String userId, StreamIndex streamIndex) {
        this.roomId = roomId;
        this.userId = userId;
        this.streamIndex = streamIndex;
    }

    @Override
    public String toString() { return roomId + "/" + userId + "/" + streamIndex; }
}
