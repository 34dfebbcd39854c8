// Stand-in for the ByteRTC (Volcengine RTC) SDK: the engine. No camera, microphone, codec or network: it keeps what is asked of
// it (captures, canvases, encoder size, audio profile); a started capture counts as delivering its first
// frame at once. Its rooms (RTCRoom) meet the other engines of this process through an in-process room
// registry. Each call makes a new engine, so one process can hold several.
package com.ss.bytertc.engine;

import android.content.Context;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RTCVideo {
    final Context context;
    final String appId;
    final IRTCVideoEventHandler handler;
    final List<RTCRoom> rooms = new ArrayList<>();
    /** Canvases by "uid/stream index"; the local ones under an empty uid. */
    public final Map<String, VideoCanvas> canvases = new HashMap<>();
    final AudioEffectPlayer effects = new AudioEffectPlayer();
    boolean audioCapture, videoCapture, frontCamera = true;
    int width = 640, height = 360, fps = 15, maxKbps = 800, audioProfile;

    RTCVideo(Context context, String appId, IRTCVideoEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler) {
        return new RTCVideo(context.getApplicationContext(), appId, handler);
    }

    public void destroy() { for (RTCRoom room : new ArrayList<>(rooms)) room.destroy(); }

    public RTCRoom createRTCRoom(String roomId) {
        RTCRoom room = new RTCRoom(this, roomId);
        rooms.add(room);
        return room;
    }

    public AudioEffectPlayer getAudioEffectPlayer() { return effects; }

    public void setAudioProfile(int profile) { audioProfile = profile; }

    public int setVideoEncoderConfig(int width, int height, int fps, int maxKbps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.maxKbps = maxKbps;
        return 0;
    }

    public int switchCamera(boolean front) { frontCamera = front; return 0; }

    public int startAudioCapture() {
        if (!audioCapture) handler.onFirstLocalAudioFrame(StreamIndex.STREAM_INDEX_MAIN);
        audioCapture = true;
        return 0;
    }

    public int stopAudioCapture() { audioCapture = false; return 0; }

    public int startVideoCapture() {
        if (!videoCapture) handler.onFirstLocalVideoFrameCaptured(StreamIndex.STREAM_INDEX_MAIN, new VideoFrameInfo(width, height));
        videoCapture = true;
        return 0;
    }

    public int stopVideoCapture() { videoCapture = false; return 0; }

    public int setLocalVideoCanvas(StreamIndex index, VideoCanvas canvas) {
        canvases.put("/" + index.value(), canvas);
        return 0;
    }

    public int setRemoteVideoCanvas(RemoteStreamKey key, VideoCanvas canvas) {
        canvases.put(key.userId + "/" + key.streamIndex.value(), canvas);
        return 0;
    }

    /** Sends the message with the video of index to the subscribers of it in each joined room; -1 when no room took it. */
    public int sendSEIMessage(StreamIndex index, byte[] message, int repeatCount) {
        boolean sent = false;
        synchronized (RTCRoom.ROOMS) {
            for (RTCRoom room : rooms) sent |= room.sei(index.value(), message);
        }
        return sent ? 0 : -1;
    }
}
