// Stand-in for the BJY SDK's playback room screen (not served): plays the extras' videoId/token through the
// player stand-in (VideoService catalogue, no media), in its field videoPlayer; playing starts once the room
// is entered, after onCreate.
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

public class PBRoomActivity extends Activity {
    private IBJYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BJYPlayerView view = new BJYPlayerView(this);
        setContentView(view);
        videoPlayer = new VideoPlayerFactory.Builder().setContext(this).build();
        videoPlayer.bindPlayerView(view);
        long videoId;
        try {
            videoId = Long.parseLong(String.valueOf(getIntent().getStringExtra("videoId")));
        } catch (NumberFormatException e) {
            videoId = getIntent().getLongExtra("videoId", -1);
        }
        videoPlayer.setupOnlineVideoWithId(videoId, getIntent().getStringExtra("token"));
        new Handler(Looper.getMainLooper()).post(() -> videoPlayer.play());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
