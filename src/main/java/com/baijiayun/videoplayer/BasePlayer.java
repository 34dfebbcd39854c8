/*
 * Base IPlayer that keeps the player's state, buffered percentage and one listener of each kind.
 * It gives subclasses final helpers that first store a value or event and then notify the matching
 * listener, but only if one is set. Listener setters replace the stored listener, so passing null
 * stops that kind of callback. Both display setters are empty here, for subclasses to override.
 */
package com.baijiayun.videoplayer;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.TextureView;

import com.baijiayun.videoplayer.event.OnErrorEventListener;
import com.baijiayun.videoplayer.event.OnPlayerEventListener;
import com.baijiayun.videoplayer.listeners.OnBufferedUpdateListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;

/**
 * 提供内部实现基础
 */

public abstract class BasePlayer implements IPlayer {
    /**
     * Starts as STATE_IDLE; change it through setPlayerState so the status listener is told.
     */
    public PlayerStatus playerState = PlayerStatus.STATE_IDLE;
    public OnPlayerStatusChangeListener statusChangeListener;
    public OnErrorEventListener errorEventListener;
    public OnPlayerEventListener playerEventListener;
    public int bufferedPercentage;
    /**
     * Assigned directly on the field; setBufferedPercentage reports to it.
     */
    public OnBufferedUpdateListener bufferedUpdateListener;

    /**
     * The state is stored before the listener runs, so a listener that calls getPlayerState inside
     * onStatusChange already sees the new value.
     */
    public final void setPlayerState(PlayerStatus playerState) {
        this.playerState = playerState;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChange(playerState);
        }
    }

    public final void dispatchErrorEvent(int code, Bundle bundle) {
        if (errorEventListener != null) {
            errorEventListener.onErrorEvent(code, bundle);
        }
    }

    public final void dispatchPlayerEvent(int code, Bundle bundle) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(code, bundle);
        }
    }

    /**
     * Stores first and then notifies, like setPlayerState; the percent is passed on as given, with
     * no clamping.
     */
    public final void setBufferedPercentage(int percent) {
        bufferedPercentage = percent;
        if (bufferedUpdateListener != null) {
            bufferedUpdateListener.onBufferedPercentageChange(percent);
        }
    }

    @Override
    public PlayerStatus getPlayerState() {
        return playerState;
    }

    @Override
    public void setOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.errorEventListener = listener;
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    @Override
    public void setDisplayForBJYMediaPlayer(SurfaceView display) {
    }

    @Override
    public void setDisplayForBJYMediaPlayer(TextureView textureView) {
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }
}
