// Stand-in for kk.taurus playerbase's OnVideoViewEventHandler (not served): turns the covers' requests into calls on
// the video view.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Maps request codes to view calls; other codes do nothing, and retry replays from the current
 * position.
 */
public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_STOP = -66007;
    public static final int CODE_REQUEST_RETRY = -66013;

    public void onAssistHandle(BaseVideoView view, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE: view.pause(); break;
            case CODE_REQUEST_RESUME: view.resume(); break;
            case CODE_REQUEST_SEEK: view.seekTo(bundle == null ? 0 : bundle.getInt("int_data")); break;
            case CODE_REQUEST_STOP: view.stop(); break;
            case CODE_REQUEST_RETRY: requestRetry(view, bundle); break;
        }
    }

    public void requestRetry(BaseVideoView view, Bundle bundle) {
        view.rePlay(view.getCurrentPosition());
    }
}
