// Stand-in for the Tencent TRTC SDK's TRTCCloud: no camera, microphone, codec or network. Rooms are shared
// in-process through a static registry keyed by room id, so clouds of one process that enter the same room
// see each other: anchors are seen (enter, leave), an anchor's started and unmuted audio and video are
// available to the others, custom command messages reach the others, and SEI reaches those showing the
// sender's video. With no media, a started preview and an available remote video that is shown count as a
// first frame at once, and every 2 s the statistics report nothing lost and excellent quality. Each
// createSubCloud() is one more user, so one process can hold several.
package com.tencent.trtc;

import android.content.Context;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TRTCCloud {
    /** Entered clouds by room id: the in-process "server". */
    static final Map<String, List<TRTCCloud>> ROOMS = new HashMap<>();
    static final ScheduledExecutorService TICK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "trtc-stats");
        t.setDaemon(true);
        return t;
    });
    static final int BIG = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
    static TRTCCloud shared;
    final Context context;
    final TXAudioEffectManager effects = new TXAudioEffectManager();
    TRTCCloudListener listener = new TRTCCloudListener() {};
    String room, uid;
    int role = TRTCCloudDef.TRTCRoleAudience, audioQuality, seq;
    /** What the others receive: audio 1, video 2. */
    int available;
    boolean audio, video, audioMuted, videoMuted, frontCamera;
    /** Remote users shown, with their views. */
    final Map<String, TXCloudVideoView> views = new HashMap<>();
    final Set<String> mutedAudio = new HashSet<>();
    TXCloudVideoView localView;
    TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
    ScheduledFuture<?> stats;

    TRTCCloud(Context context) { this.context = context; }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) shared = new TRTCCloud(context.getApplicationContext());
        return shared;
    }

    public TRTCCloud createSubCloud() { return new TRTCCloud(context); }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }

    public TXAudioEffectManager getAudioEffectManager() { return effects; }

    List<TRTCCloud> others() {
        List<TRTCCloud> list = new ArrayList<>(ROOMS.getOrDefault(room, List.of()));
        list.remove(this);
        return list;
    }

    boolean anchor() { return role == TRTCCloudDef.TRTCRoleAnchor; }

    /** Tells to that this user's available media went from was to now. */
    void tell(TRTCCloud to, int was, int now) {
        int changed = was ^ now;
        if ((changed & 1) != 0) {
            to.listener.onUserAudioAvailable(uid, (now & 1) != 0);
            if ((now & 1) != 0 && !to.mutedAudio.contains(uid)) to.listener.onFirstAudioFrame(uid);
        }
        if ((changed & 2) != 0) {
            to.listener.onUserVideoAvailable(uid, (now & 2) != 0);
            // Width and height are always 0 here, because no frame exists; the SDK reports the
            // size of the decoded frame.
            if ((now & 2) != 0 && to.views.containsKey(uid)) to.listener.onFirstVideoFrame(uid, BIG, 0, 0);
        }
    }

    void update() {
        synchronized (ROOMS) {
            int now = room != null && anchor() ? (audio && !audioMuted ? 1 : 0) | (video && !videoMuted ? 2 : 0) : 0;
            int was = available;
            available = now;
            for (TRTCCloud other : others()) tell(other, was, now);
            if ((now & ~was & 1) != 0) listener.onSendFirstLocalAudioFrame();
            if ((now & ~was & 2) != 0) listener.onSendFirstLocalVideoFrame(BIG);
        }
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        synchronized (ROOMS) {
            if (room != null) return;
            room = params.strRoomId;
            uid = params.userId;
            role = params.role;
            // Entering always succeeds at once here, with a fixed result of 1. In the TRTC SDK,
            // onEnterRoom arrives after the server answers. A positive result there is the time
            // taken to enter, in milliseconds, and a negative one is an error code.
            listener.onEnterRoom(1);
            for (TRTCCloud other : others()) {
                if (other.anchor()) {
                    listener.onRemoteUserEnterRoom(other.uid);
                    other.tell(this, 0, other.available);
                }
                if (anchor()) other.listener.onRemoteUserEnterRoom(uid);
            }
            ROOMS.computeIfAbsent(room, k -> new ArrayList<>()).add(this);
            update();
            stats = TICK.scheduleAtFixedRate(this::report, 2, 2, TimeUnit.SECONDS);
        }
    }

    public void exitRoom() {
        synchronized (ROOMS) {
            if (room == null) return;
            ROOMS.get(room).remove(this);
            if (anchor()) for (TRTCCloud other : others()) {
                tell(other, available, 0);
                other.listener.onRemoteUserLeaveRoom(uid, 0);
            }
            available = 0;
            room = null;
            views.clear();
            mutedAudio.clear();
            stats.cancel(false);
            listener.onExitRoom(0);
        }
    }

    /** Anchors are seen and may send media; audiences are neither. */
    public void switchRole(int role) {
        synchronized (ROOMS) {
            boolean change = room != null && role != this.role;
            if (change && !anchor()) for (TRTCCloud other : others()) other.listener.onRemoteUserEnterRoom(uid);
            this.role = role;
            if (!change) return;
            update();
            if (!anchor()) for (TRTCCloud other : others()) other.listener.onRemoteUserLeaveRoom(uid, 0);
            listener.onSwitchRole(0, "");
        }
    }

    public void startLocalAudio(int quality) {
        // The quality is stored but changes nothing in this stub, whereas the SDK uses it to
        // choose the audio encoding.
        audioQuality = quality;
        audio = true;
        update();
    }

    public void stopLocalAudio() {
        audio = false;
        update();
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        update();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        if (!video) {
            listener.onCameraDidReady();
            listener.onFirstVideoFrame("", BIG, 0, 0);
        }
        video = true;
        update();
    }

    public void updateLocalView(TXCloudVideoView view) { localView = view; }

    public void stopLocalPreview() {
        video = false;
        update();
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        // streamType is ignored: muting here hides all of this user's video, whereas the SDK mutes
        // only the stream type given.
        videoMuted = mute;
        update();
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) { encParam = param; }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        synchronized (ROOMS) {
            boolean shown = views.containsKey(userId);
            views.put(userId, view);
            if (!shown) for (TRTCCloud other : others())
                if (other.uid.equals(userId) && (other.available & 2) != 0) listener.onFirstVideoFrame(userId, streamType, 0, 0);
        }
    }

    public void stopRemoteView(String userId, int streamType) { views.remove(userId); }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedAudio.add(userId);
        else mutedAudio.remove(userId);
    }

    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        synchronized (ROOMS) {
            // reliable and ordered are ignored, and there are no size or rate limits. Every other
            // user in the room receives the message once, while the SDK limits custom messages and
            // may lose the unreliable ones.
            if (room == null) return false;
            seq++;
            for (TRTCCloud other : others()) other.listener.onRecvCustomCmdMsg(uid, cmdID, seq, data.clone());
            return true;
        }
    }

    /** SEI rides on the sender's video and reaches those showing it. */
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        synchronized (ROOMS) {
            // repeatCount is ignored: each viewer gets the message exactly once, while the SDK
            // repeats it on that many video frames.
            if ((available & 2) == 0) return false;
            for (TRTCCloud other : others()) if (other.views.containsKey(uid)) other.listener.onRecvSEIMsg(uid, data.clone());
            return true;
        }
    }

    void report() {
        synchronized (ROOMS) {
            if (room == null) return;
            TRTCStatistics statistics = new TRTCStatistics();
            ArrayList<TRTCCloudDef.TRTCQuality> qualities = new ArrayList<>();
            for (TRTCCloud other : others()) {
                if (!other.anchor()) continue;
                qualities.add(new TRTCCloudDef.TRTCQuality(other.uid, 1));
                if (other.available == 0) continue;
                TRTCStatistics.TRTCRemoteStatistics remote = new TRTCStatistics.TRTCRemoteStatistics();
                remote.userId = other.uid;
                if ((other.available & 2) != 0) remote.frameRate = other.encParam.videoFps;
                statistics.remoteArray.add(remote);
            }
            listener.onStatistics(statistics);
            listener.onNetworkQuality(new TRTCCloudDef.TRTCQuality("", 1), qualities);
        }
    }
}
