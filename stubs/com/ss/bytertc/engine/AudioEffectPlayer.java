// Stand-in for the ByteRTC (Volcengine RTC) SDK: the audio-effect player of an RTCVideo. No decoding or mixing: it keeps each
// effect's file, volume and state, reports each state change a call makes, and reads an effect's length
// from the file's metadata.
package com.ss.bytertc.engine;

import android.media.MediaMetadataRetriever;
import com.ss.bytertc.engine.data.AudioEffectPlayerConfig;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;
import java.util.HashMap;
import java.util.Map;

public class AudioEffectPlayer {
    final Map<Integer, String> files = new HashMap<>();
    final Map<Integer, PlayerState> states = new HashMap<>();
    final Map<Integer, Integer> volumes = new HashMap<>();
    IAudioEffectPlayerEventHandler handler;

    public int setEventHandler(IAudioEffectPlayerEventHandler handler) { this.handler = handler; return 0; }

    int set(int id, PlayerState state) {
        states.put(id, state);
        if (handler != null) handler.onAudioEffectPlayerStateChanged(id, state, PlayerError.OK);
        return 0;
    }

    int ifIn(int id, PlayerState from, PlayerState to) {
        if (states.get(id) != from) {
            if (handler != null) handler.onAudioEffectPlayerStateChanged(id, PlayerState.FAILED, PlayerError.INVALID_STATE);
            return -1;
        }
        return set(id, to);
    }

    public int preload(int id, String path) {
        if (path == null || path.isEmpty()) return -1;
        files.put(id, path);
        return set(id, PlayerState.PRELOADED);
    }

    public int unload(int id) { files.remove(id); states.remove(id); return 0; }

    public int start(int id, String path, AudioEffectPlayerConfig config) {
        if (path == null || path.isEmpty()) {
            if (handler != null) handler.onAudioEffectPlayerStateChanged(id, PlayerState.FAILED, PlayerError.INVALID_PATH);
            return -1;
        }
        files.put(id, path);
        return set(id, PlayerState.PLAYING);
    }

    public int stop(int id) { return states.containsKey(id) ? set(id, PlayerState.STOPPED) : -1; }

    public int pause(int id) { return ifIn(id, PlayerState.PLAYING, PlayerState.PAUSED); }

    public int resume(int id) { return ifIn(id, PlayerState.PAUSED, PlayerState.PLAYING); }

    public int setVolume(int id, int volume) { volumes.put(id, volume); return 0; }

    /** Length in ms from the file's metadata; -1 for an unknown effect or an unreadable file. */
    public int getDuration(int id) {
        String path = files.get(id);
        if (path == null) return -1;
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(path);
            return Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return -1;
        }
    }
}
