// Stand-in for the BJY player SDK's VideoPlayerFactory (vendor SDK, not served). The player it builds plays no media:
// setting up a video asks VideoService (the vendor server's stand-in) for its length and picture size; play() then
// moves the position one second per second on the main thread, telling the listeners of each status, each second
// and the end, as a player would.
package com.baijiayun.videoplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoPlayerFactory {
    private VideoPlayerFactory() {
    }

    public static class Builder {
        private boolean looping, backgroundAudio, breakPointPlay;
        private Context context;
        private List<VideoDefinition> definitions = new ArrayList<>();

        public Builder setSupportLooping(boolean support) {
            looping = support;
            return this;
        }

        /** Without it the player pauses when its Activity goes to the background. */
        public Builder setSupportBackgroundAudio(boolean support) {
            backgroundAudio = support;
            return this;
        }

        /** With it a video set up again starts where it was left. */
        public Builder setSupportBreakPointPlay(boolean support) {
            breakPointPlay = support;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Kept on the player; a player without media has no definitions to choose among. */
        public Builder setPreferredDefinitions(List<VideoDefinition> definitions) {
            this.definitions = definitions;
            return this;
        }

        public IBJYVideoPlayer build() {
            return new Player(this);
        }
    }

    private static final class Player implements IBJYVideoPlayer, Application.ActivityLifecycleCallbacks {
        /** Break points, by video id. */
        private static final Map<Long, Integer> BREAK_POINTS = new HashMap<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Builder config;
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
        private final Runnable tick = this::tick;
        private PlayerStatus status = PlayerStatus.STATE_IDLE;
        private VideoService.Video video;
        private long videoId;
        private int position;
        private BJYPlayerView view;

        Player(Builder config) {
            this.config = config;
            if (config.context instanceof Activity && !config.backgroundAudio) {
                ((Activity) config.context).getApplication().registerActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void setupOnlineVideoWithId(long videoId, String token) {
            // The token is ignored here, unlike the BJY SDK, which sends it with the id to its
            // server.
            setup(videoId);
        }

        @Override
        public void setupLocalVideoWithDownloadModel(DownloadModel model) {
            long id;
            try {
                // No downloaded file is opened: the model's videoId, read as a number, only picks
                // a VideoService entry, and an id that won't parse gives -1 and so the error
                // status, unlike the BJY SDK, which plays the downloaded file.
                id = Long.parseLong(model.videoId);
            } catch (RuntimeException e) {
                id = -1;
            }
            setup(id);
        }

        private void setup(long id) {
            handler.removeCallbacks(tick);
            saveBreakPoint();
            videoId = id;
            setStatus(PlayerStatus.STATE_INITIALIZED);
            video = VideoService.VIDEOS.get(id);
            if (video == null) {
                setStatus(PlayerStatus.STATE_ERROR);
                return;
            }
            Integer breakPoint = BREAK_POINTS.get(id);
            position = config.breakPointPlay && breakPoint != null && breakPoint < video.duration ? breakPoint : 0;
            if (view != null) view.setVideoSize(video.width, video.height);
            setStatus(PlayerStatus.STATE_PREPARED);
        }

        @Override
        public void bindPlayerView(BJYPlayerView view) {
            this.view = view;
            if (video != null) view.setVideoSize(video.width, video.height);
        }

        @Override
        public void play() {
            if (video == null || status == PlayerStatus.STATE_STARTED) return;
            if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) position = 0;
            setStatus(PlayerStatus.STATE_STARTED);
            handler.postDelayed(tick, 1000);
        }

        private void tick() {
            position = Math.min(position + 1, video.duration);
            notifyTime();
            if (position < video.duration) {
                handler.postDelayed(tick, 1000);
            } else if (config.looping) {
                position = 0;
                handler.postDelayed(tick, 1000);
            } else {
                BREAK_POINTS.remove(videoId);
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
            }
        }

        @Override
        public void pause() {
            if (status != PlayerStatus.STATE_STARTED) return;
            handler.removeCallbacks(tick);
            saveBreakPoint();
            setStatus(PlayerStatus.STATE_PAUSED);
        }

        @Override
        public void stop() {
            if (video == null) return;
            handler.removeCallbacks(tick);
            saveBreakPoint();
            position = 0;
            setStatus(PlayerStatus.STATE_STOPPED);
        }

        @Override
        public void seek(int seconds) {
            if (video == null) return;
            position = Math.max(0, Math.min(seconds, video.duration));
            notifyTime();
        }

        @Override
        public void rePlay() {
            if (video == null) return;
            handler.removeCallbacks(tick);
            position = 0;
            setStatus(PlayerStatus.STATE_PREPARED);
            play();
        }

        @Override
        public void release() {
            handler.removeCallbacks(tick);
            saveBreakPoint();
            if (config.context instanceof Activity) {
                ((Activity) config.context).getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            setStatus(PlayerStatus.STATE_IDLE);
            video = null;
            view = null;
            statusListeners.clear();
            timeListeners.clear();
        }

        private void saveBreakPoint() {
            if (video != null && position > 0 && position < video.duration) BREAK_POINTS.put(videoId, position);
        }

        @Override
        public boolean isPlaying() {
            return status == PlayerStatus.STATE_STARTED;
        }

        @Override
        public PlayerStatus getPlayerStatus() {
            return status;
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }

        @Override
        public int getDuration() {
            return video == null ? 0 : video.duration;
        }

        @Override
        public LPHorseLamp getHorseLamp() {
            return video == null ? null : video.horseLamp;
        }

        @Override
        public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
            statusListeners.add(listener);
        }

        @Override
        public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
            timeListeners.add(listener);
        }

        private void setStatus(PlayerStatus newStatus) {
            status = newStatus;
            for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(newStatus);
        }

        private void notifyTime() {
            for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange(position, video.duration);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == config.context) pause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
