// Stand-in for the Tencent LiteAV SDK's TXAudioEffectManager (background music): no decoding or mixing.
// Each music id runs on a MediaClock (position while playing, seeks, length from the file's metadata); on
// the main thread its observer hears the start, progress every second and the end (after loopCount more
// rounds). Volumes are kept.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import com.tencent.liteav.basic.MediaClock;
import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id, loopCount;
        public String path;
        public boolean publish;
        public long startTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    final Map<Integer, MediaClock> clocks = new HashMap<>();
    public final Map<Integer, Integer> volumes = new HashMap<>();
    public final Map<Integer, Integer> publishVolumes = new HashMap<>();

    public void setMusicObserver(int id, TXMusicPlayObserver observer) { observers.put(id, observer); }

    /**
     * param.publish is ignored in this stub, so nothing reaches remote users; the SDK mixes the
     * music into the published stream when publish is true.
     */
    public boolean startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        TXMusicPlayObserver observer = observers.get(param.id);
        if (param.path == null || param.path.isEmpty()) {
            if (observer != null) observer.onStart(param.id, -1);
            return false;
        }
        MediaClock clock = new MediaClock(param.path);
        clock.loops = param.loopCount;
        clock.seek(param.startTimeMS);
        clock.play();
        clocks.put(param.id, clock);
        if (observer != null) observer.onStart(param.id, 0);
        tick(param.id, clock);
        return true;
    }

    void tick(int id, MediaClock clock) {
        handler.postDelayed(() -> {
            if (clocks.get(id) != clock || !clock.playing()) return;
            TXMusicPlayObserver observer = observers.get(id);
            if (clock.ended() && clock.loops-- <= 0) {
                clocks.remove(id);
                if (observer != null) observer.onComplete(id, 0);
                return;
            }
            if (clock.ended()) clock.seek(0);
            if (observer != null) observer.onPlayProgress(id, clock.pos(), clock.durationMs);
            tick(id, clock);
        }, 1000);
    }

    public void stopPlayMusic(int id) { clocks.remove(id); }

    public void pausePlayMusic(int id) {
        MediaClock clock = clocks.get(id);
        if (clock != null) clock.pause();
    }

    public void resumePlayMusic(int id) {
        MediaClock clock = clocks.get(id);
        if (clock == null || clock.playing()) return;
        clock.play();
        tick(id, clock);
    }

    public void seekMusicToPosInMS(int id, int pts) {
        MediaClock clock = clocks.get(id);
        if (clock != null) clock.seek(pts);
    }

    public long getMusicCurrentPosInMS(int id) {
        MediaClock clock = clocks.get(id);
        return clock == null ? 0 : clock.pos();
    }

    public long getMusicDurationInMS(String path) { return MediaClock.durationOf(path); }

    /**
     * The publish volume is only stored here; the SDK applies it to the music that remote users
     * hear.
     */
    public void setMusicPublishVolume(int id, int volume) { publishVolumes.put(id, volume); }

    public void setMusicPlayoutVolume(int id, int volume) { volumes.put(id, volume); }
}
