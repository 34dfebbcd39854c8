// Stand-in for the ByteRTC (Volcengine RTC) SDK: a room of an RTCVideo. Rooms are shared in-process
// through a static registry keyed by room id, so engines of one process that join the same room see
// each other's joins and leaves, visibility, published streams (camera and screen, audio and video bits),
// SEI and binary messages. There is no media: a stream that is both published and subscribed counts as
// rendered at once, and every 2 s the statistics report nothing lost and excellent quality.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.UserVisibilityChangeError;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RTCRoom {
    /** Joined rooms by room id: the in-process "server". */
    static final Map<String, List<RTCRoom>> ROOMS = new HashMap<>();
    static final ScheduledExecutorService TICK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "bytertc-stats");
        t.setDaemon(true);
        return t;
    });
    final RTCVideo video;
    final String roomId;
    IRTCRoomEventHandler handler = new IRTCRoomEventHandler() {};
    String uid;
    boolean joined, visible = true;
    /** Published media bits (audio 1, video 2) per stream index (main, screen). */
    final int[] pub = new int[2];
    /** Subscribed media bits per user and stream index. */
    final Map<String, int[]> sub = new HashMap<>();
    ScheduledFuture<?> stats;
    long messageId;

    RTCRoom(RTCVideo video, String roomId) {
        this.video = video;
        this.roomId = roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) { this.handler = handler; }

    List<RTCRoom> others() {
        List<RTCRoom> list = new ArrayList<>(ROOMS.getOrDefault(roomId, List.of()));
        list.remove(this);
        return list;
    }

    RTCRoom seen(String userId) {
        for (RTCRoom room : others()) if (room.visible && room.uid.equals(userId)) return room;
        return null;
    }

    int subOf(String userId, int index) {
        int[] s = sub.get(userId);
        return s == null ? 0 : s[index];
    }

    /** Tells to that from's stream index went from bits was to now, and which media became rendered. */
    static void announce(RTCRoom from, RTCRoom to, int index, int was, int now) {
        int changed = was ^ now;
        boolean screen = index == 1;
        if ((changed & 1) != 0) {
            if (screen) to.handler.onUserPublishScreenAudio(from.roomId, from.uid, (now & 1) != 0);
            else to.handler.onUserPublishStreamAudio(from.roomId, from.uid, (now & 1) != 0);
        }
        if ((changed & 2) != 0) {
            if (screen) to.handler.onUserPublishScreenVideo(from.roomId, from.uid, (now & 2) != 0);
            else to.handler.onUserPublishStreamVideo(from.roomId, from.uid, (now & 2) != 0);
        }
        int s = to.subOf(from.uid, index);
        to.rendered(from, index, was & s, now & s);
    }

    /** First frames of the media of from's stream that is received now and was not before. */
    void rendered(RTCRoom from, int index, int before, int after) {
        int started = after & ~before;
        RemoteStreamKey key = new RemoteStreamKey(roomId, from.uid, StreamIndex.values()[index]);
        if ((started & 1) != 0) video.handler.onFirstRemoteAudioFrame(key);
        if ((started & 2) != 0) video.handler.onFirstRemoteVideoFrameRendered(key, new VideoFrameInfo(from.video.width, from.video.height));
    }

    public int joinRoom(String token, UserInfo userInfo) {
        synchronized (ROOMS) {
            if (joined) return -1;
            uid = userInfo.getUid();
            joined = true;
            handler.onRoomStateChanged(roomId, uid, 0, "{}");
            for (RTCRoom other : others()) {
                if (other.visible) {
                    handler.onUserJoined(new UserInfo(other.uid, ""), 0);
                    for (int i = 0; i < 2; i++) announce(other, this, i, 0, other.pub[i]);
                }
                if (visible) other.handler.onUserJoined(userInfo, 0);
            }
            ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>()).add(this);
            stats = TICK.scheduleAtFixedRate(this::report, 2, 2, TimeUnit.SECONDS);
        }
        return 0;
    }

    public int leaveRoom() {
        synchronized (ROOMS) {
            if (!joined) return 0;
            ROOMS.get(roomId).remove(this);
            if (visible) hide();
            joined = false;
            sub.clear();
            stats.cancel(false);
            handler.onLeaveRoom(new RTCRoomStats());
        }
        return 0;
    }

    /** Others see this user unpublish everything and leave. */
    void hide() {
        for (RTCRoom other : others()) {
            for (int i = 0; i < 2; i++) announce(this, other, i, pub[i], 0);
            other.handler.onUserLeave(uid, 0);
        }
        pub[0] = pub[1] = 0;
    }

    public void destroy() {
        leaveRoom();
        video.rooms.remove(this);
    }

    /** Seen users are known to the room; unseen ones publish nothing. Before joining it only sets how to join. */
    public int setUserVisibility(boolean enable) {
        synchronized (ROOMS) {
            boolean was = visible;
            visible = enable;
            if (!joined) return 0;
            if (was && !enable) hide();
            if (!was && enable) for (RTCRoom other : others()) other.handler.onUserJoined(new UserInfo(uid, ""), 0);
            handler.onUserVisibilityChanged(enable, UserVisibilityChangeError.OK);
        }
        return 0;
    }

    int publish(int index, int bits) {
        synchronized (ROOMS) {
            if (!joined || !visible) return -1;
            int was = pub[index];
            pub[index] = bits;
            for (RTCRoom other : others()) announce(this, other, index, was, bits);
        }
        return 0;
    }

    public int publishStream(MediaStreamType type) { return publish(0, pub[0] | type.bits); }

    public int unpublishStream(MediaStreamType type) { return publish(0, pub[0] & ~type.bits); }

    public int publishScreen(MediaStreamType type) { return publish(1, pub[1] | type.bits); }

    public int unpublishScreen(MediaStreamType type) { return publish(1, pub[1] & ~type.bits); }

    int subscribe(String userId, int index, int bits, boolean on) {
        synchronized (ROOMS) {
            int[] s = sub.computeIfAbsent(userId, k -> new int[2]);
            int was = s[index];
            s[index] = on ? was | bits : was & ~bits;
            RTCRoom from = seen(userId);
            if (from != null) rendered(from, index, from.pub[index] & was, from.pub[index] & s[index]);
        }
        return 0;
    }

    public int subscribeStream(String userId, MediaStreamType type) { return subscribe(userId, 0, type.bits, true); }

    public int unsubscribeStream(String userId, MediaStreamType type) { return subscribe(userId, 0, type.bits, false); }

    public int subscribeScreen(String userId, MediaStreamType type) { return subscribe(userId, 1, type.bits, true); }

    public int unsubscribeScreen(String userId, MediaStreamType type) { return subscribe(userId, 1, type.bits, false); }

    /** Sends the bytes to everyone else in the room; returns the message id, or -1 when not joined. */
    public long sendRoomBinaryMessage(byte[] message) {
        synchronized (ROOMS) {
            if (!joined) return -1;
            for (RTCRoom other : others()) other.handler.onRoomBinaryMessageReceived(uid, ByteBuffer.wrap(message.clone()));
            return ++messageId;
        }
    }

    /** SEI rides on published video and reaches the users subscribed to that video. */
    boolean sei(int index, byte[] message) {
        if (!joined || (pub[index] & 2) == 0) return false;
        for (RTCRoom other : others())
            if ((other.subOf(uid, index) & 2) != 0)
                other.video.handler.onSEIMessageReceived(new RemoteStreamKey(roomId, uid, StreamIndex.values()[index]), ByteBuffer.wrap(message.clone()));
        return true;
    }

    void report() {
        synchronized (ROOMS) {
            if (!joined) return;
            LocalStreamStats local = new LocalStreamStats();
            if ((pub[0] & 2) != 0) {
                local.videoStats.encodedFrameWidth = video.width;
                local.videoStats.encodedFrameHeight = video.height;
                local.videoStats.sentFrameRate = video.fps;
            }
            handler.onLocalStreamStats(local);
            List<NetworkQualityStats> qualities = new ArrayList<>();
            for (RTCRoom other : others()) {
                if (!other.visible) continue;
                qualities.add(new NetworkQualityStats(other.uid));
                for (int i = 0; i < 2; i++) {
                    int media = other.pub[i] & subOf(other.uid, i);
                    if (media == 0) continue;
                    RemoteStreamStats remote = new RemoteStreamStats(other.uid);
                    remote.videoStats.isScreen = i == 1;
                    remote.videoStats.videoIndex = i;
                    if ((media & 2) != 0) {
                        remote.videoStats.width = other.video.width;
                        remote.videoStats.height = other.video.height;
                        remote.videoStats.decoderOutputFrameRate = remote.videoStats.rendererOutputFrameRate = other.video.fps;
                    }
                    handler.onRemoteStreamStats(remote);
                }
            }
            handler.onNetworkQuality(new NetworkQualityStats(uid), qualities.toArray(new NetworkQualityStats[0]));
        }
    }
}
