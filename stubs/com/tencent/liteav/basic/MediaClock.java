// Stand-in helper for the Tencent LiteAV SDK (not one of its APIs): the play position of a clip when there
// is no media. Time runs (at the rate set) only while playing, seeks set it, and the length is read from
// the file's metadata (0 when unknown: such a clip never ends).
package com.tencent.liteav.basic;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

public class MediaClock {
    public final long durationMs;
    public int loops;
    long base, since = -1;
    float rate = 1;

    public MediaClock(String path) { durationMs = durationOf(path); }

    public static long durationOf(String path) {
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(path);
            return Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    public long pos() {
        long p = base + (since < 0 ? 0 : (long) ((SystemClock.uptimeMillis() - since) * rate));
        return durationMs > 0 ? Math.min(p, durationMs) : p;
    }

    public boolean playing() { return since >= 0; }

    public boolean ended() { return durationMs > 0 && pos() >= durationMs; }

    public void play() { if (since < 0) since = SystemClock.uptimeMillis(); }

    public void pause() {
        base = pos();
        since = -1;
    }

    public void seek(long ms) {
        base = ms;
        if (since >= 0) since = SystemClock.uptimeMillis();
    }

    public void setRate(float r) {
        seek(pos());
        rate = r;
    }
}
