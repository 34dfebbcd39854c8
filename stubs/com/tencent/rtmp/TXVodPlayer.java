// Stand-in for the Tencent LiteAV SDK's VOD player: no network, decoder or renderer. Its position runs on a
// MediaClock (while playing, at the rate set, following seeks; the length is the file's metadata, 0 when
// unknown) and it reports on the main thread as the SDK does: prepared (2013) and play begin (2004) after
// startVodPlay, progress (2005) every progress interval, seek done (2014), and the end (2006) or a new
// loop. No frames are drawn, so there is no first-frame event and the video size is 0 x 0.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.tencent.liteav.basic.MediaClock;

public class TXVodPlayer {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = this::tick;
    ITXVodPlayListener listener;
    TXVodPlayConfig config = new TXVodPlayConfig();
    MediaClock clock;
    Surface surface;
    boolean loop;
    float rate = 1, startTime;
    int volume = 100;

    public TXVodPlayer(Context context) {}

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }

    public void setConfig(TXVodPlayConfig config) { this.config = config; }

    public void setSurface(Surface surface) { this.surface = surface; }

    public void setLoop(boolean loop) { this.loop = loop; }

    public boolean isLoop() { return loop; }

    public void setRate(float rate) {
        this.rate = rate;
        if (clock != null) clock.setRate(rate);
    }

    public void setStartTime(float seconds) { startTime = seconds; }

    public void setAudioPlayoutVolume(int volume) { this.volume = volume; }

    void event(int event, Bundle param) {
        MediaClock c = clock;
        handler.post(() -> {
            if (clock == c && listener != null) listener.onPlayEvent(this, event, param);
        });
    }

    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        stopPlay(true);
        clock = new MediaClock(url);
        clock.setRate(rate);
        clock.seek((long) (startTime * 1000));
        startTime = 0;
        clock.play();
        event(2013, null);
        event(2004, null);
        handler.postDelayed(tick, config.progressInterval);
        return 0;
    }

    void tick() {
        if (clock == null || !clock.playing()) return;
        if (clock.ended()) {
            if (!loop) {
                clock.pause();
                event(2006, null);
                return;
            }
            clock.seek(0);
        }
        Bundle b = new Bundle();
        int pos = (int) clock.pos(), duration = (int) clock.durationMs;
        b.putInt("EVT_PLAY_PROGRESS", pos / 1000);
        b.putInt("EVT_PLAY_DURATION", duration / 1000);
        b.putInt("EVT_PLAYABLE_DURATION", duration / 1000);
        b.putInt("EVT_PLAY_PROGRESS_MS", pos);
        b.putInt("EVT_PLAY_DURATION_MS", duration);
        b.putInt("EVT_PLAYABLE_DURATION_MS", duration);
        event(2005, b);
        handler.postDelayed(tick, config.progressInterval);
    }

    public void pause() {
        if (clock == null) return;
        clock.pause();
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (clock == null || clock.playing()) return;
        clock.play();
        handler.postDelayed(tick, config.progressInterval);
    }

    public void seek(int seconds) {
        if (clock == null) return;
        clock.seek(seconds * 1000L);
        event(2014, null);
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacks(tick);
        clock = null;
        return 0;
    }

    public boolean isPlaying() { return clock != null && clock.playing(); }

    public float getCurrentPlaybackTime() { return clock == null ? 0 : clock.pos() / 1000f; }

    public float getDuration() { return clock == null ? 0 : clock.durationMs / 1000f; }

    public int getWidth() { return 0; }

    public int getHeight() { return 0; }
}
