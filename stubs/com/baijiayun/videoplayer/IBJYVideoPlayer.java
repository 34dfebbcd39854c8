// Stand-in for the BJY player SDK's player interface (vendor SDK, not served): the calls the app makes on a player.
// VideoPlayerFactory.Builder builds the one implementation, which plays no media (see there).
package com.baijiayun.videoplayer;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

public interface IBJYVideoPlayer {
    void setupOnlineVideoWithId(long videoId, String token);

    void setupLocalVideoWithDownloadModel(DownloadModel model);

    void bindPlayerView(BJYPlayerView view);

    void play();

    void pause();

    void stop();

    /** Seconds. */
    void seek(int position);

    void rePlay();

    void release();

    boolean isPlaying();

    PlayerStatus getPlayerStatus();

    int getCurrentPosition();

    int getDuration();

    LPHorseLamp getHorseLamp();

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);
}
