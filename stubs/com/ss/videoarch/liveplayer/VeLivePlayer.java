// Stand-in for the Volcengine live pull player SDK: no network, decoder or renderer. It keeps the URL,
// view and fill mode; play, pause and stop change its status, and play reports the statistics known
// without media: URL, format and protocol.
package com.ss.videoarch.liveplayer;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public class VeLivePlayer {
    public static final int PLAYING = 1, PAUSED = 2, STOPPED = 3;
    final Context context;
    VeLivePlayerObserver observer;
    String url;
    View view;
    int fillMode, status = STOPPED;

    public VeLivePlayer(Context context) { this.context = context; }

    public void setObserver(VeLivePlayerObserver observer) { this.observer = observer; }

    public void setPlayUrl(String url) { this.url = url; }

    public void setRenderView(View view) { this.view = view; }

    public void setRenderFillMode(int mode) { fillMode = mode; }

    public boolean isPlaying() { return status == PLAYING; }

    public int play() {
        if (url == null || url.isEmpty()) return -1;
        status = PLAYING;
        if (observer != null) {
            VeLivePlayerStatistics stats = new VeLivePlayerStatistics();
            Uri uri = Uri.parse(url);
            stats.url = url;
            stats.protocol = uri.getScheme();
            String path = uri.getPath();
            stats.format = path == null || !path.contains(".") ? null : path.substring(path.lastIndexOf('.') + 1);
            observer.onStatistics(this, stats);
        }
        return 0;
    }

    public void pause() { if (status == PLAYING) status = PAUSED; }

    public void stop() { status = STOPPED; }

    public void destroy() {
        stop();
        observer = null;
        view = null;
    }
}
