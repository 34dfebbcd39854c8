/*
 * The contract V5VideoPlayerImpl drives. The wrapper registers the status, event and error
 * listeners once, forwards control calls, and reads position, duration and state back from the
 * engine.
 */
package com.alnora.v5livecore.playback.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.alnora.v5livecore.playback.player.event.OnErrorEventListener;
import com.alnora.v5livecore.playback.player.event.OnPlayerEventListener;
import com.alnora.v5livecore.playback.player.listeners.OnBGRASplitDataListener;
import com.alnora.v5livecore.playback.player.listeners.OnPlayerStatusChangeListener;

/** A media engine under V5VideoPlayerImpl. Positions and durations are in milliseconds. */
public interface IPlayer {
    /**
     * V5VideoPlayerImpl passes true only when it holds a decrypt source for the path.
     */
    void setDataSource(String path, boolean encrypt);
    void setDisplay(SurfaceHolder surfaceHolder);
    void setSurface(Surface surface);
    void setAudioStreamType(int streamType);
    void setBGRASplit(boolean enabled, float splitRatio, OnBGRASplitDataListener listener);
    void setLooping(boolean looping);
    boolean isLooping();
    void setSpeed(float speed);
    void setVolume(float leftVolume, float rightVolume);
    void setAutoPlay(boolean autoPlay);
    void start();
    /**
     * Starts at msec milliseconds; the wrapper passes the room's start offset here.
     */
    void start(int msec);
    void pause();
    void resume();
    void stop();
    void reset();
    void destroy();
    /**
     * Takes milliseconds; V5VideoPlayerImpl multiplies its seconds by 1000 before calling.
     */
    void seekTo(int msec);
    boolean isPlaying();
    int getCurrentPosition();
    int getDuration();
    int getVideoWidth();
    int getVideoHeight();
    int getBufferedPercentage();
    PlayerStatus getPlayerState();
    void setOnPlayerEventListener(OnPlayerEventListener listener);
    void setOnErrorEventListener(OnErrorEventListener listener);
    void setOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);
}
