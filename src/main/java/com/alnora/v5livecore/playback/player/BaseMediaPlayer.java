/*
 * Shared base for player implementations. It keeps one listener of each kind, the last reported
 * buffered percentage and the current PlayerStatus, which starts at STATE_IDLE. Subclasses report
 * through the notify methods. The two that carry state store it first and then forward it to the
 * listener if one is set, so the getters stay current even when no listener is attached. Setting a
 * listener replaces the previous one, and setting null turns that channel off.
 */
package com.alnora.v5livecore.playback.player;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alnora.v5livecore.playback.player.event.OnErrorEventListener;
import com.alnora.v5livecore.playback.player.event.OnPlayerEventListener;
import com.alnora.v5livecore.playback.player.listeners.OnBufferedUpdateListener;
import com.alnora.v5livecore.playback.player.listeners.OnPlayerStatusChangeListener;

public abstract class BaseMediaPlayer implements IPlayer {
    public OnPlayerStatusChangeListener statusChangeListener;
    public OnErrorEventListener errorEventListener;
    public OnPlayerEventListener playerEventListener;
    public OnBufferedUpdateListener bufferedUpdateListener;
    public PlayerStatus playerState = PlayerStatus.STATE_IDLE;
    public int bufferedPercentage;

    @Override
    public int getBufferedPercentage() {
        return this.bufferedPercentage;
    }

    @Override
    public PlayerStatus getPlayerState() {
        return this.playerState;
    }

    /**
     * Empty here, so no video output is attached unless a subclass overrides this or setSurface.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    public void setOnBufferingUpdateListener(OnBufferedUpdateListener onBufferedUpdateListener) {
        this.bufferedUpdateListener = onBufferedUpdateListener;
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.playerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.errorEventListener = onErrorEventListener;
    }

    @Override
    public void setOnPlayerStatusChangeListener(OnPlayerStatusChangeListener playerStatusChangeListener) {
        this.statusChangeListener = playerStatusChangeListener;
    }

    /**
     * The value is stored before the listener check, so getBufferedPercentage reflects it even
     * with no listener. It is passed on unchanged, with no range check.
     */
    public final void notifyBufferedPercentage(int percentage) {
        this.bufferedPercentage = percentage;
        if (bufferedUpdateListener != null) {
            bufferedUpdateListener.onBufferedPercentageChange(percentage);
        }
    }

    /**
     * Error and player events leave no cached state; without a listener they are simply dropped.
     */
    public final void notifyErrorEvent(int eventCode, Bundle bundle) {
        if (errorEventListener != null) {
            errorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    public final void notifyPlayerEvent(int eventCode, Bundle bundle) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    public final void notifyStatusChange(PlayerStatus playerState) {
        this.playerState = playerState;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChange(playerState);
        }
    }

    // Names V5TxPlayer calls.
    public final void notifyEvent(int eventCode, Bundle bundle) { notifyPlayerEvent(eventCode, bundle); }
    public final void notifyError(int eventCode, Bundle bundle) { notifyErrorEvent(eventCode, bundle); }
    public final void notifyProgress(int percentage) { notifyBufferedPercentage(percentage); }
    /**
     * Goes through notifyStatusChange, so this alias both updates playerState and fires the status
     * listener.
     */
    public final void setPlayerState(PlayerStatus playerState) { notifyStatusChange(playerState); }
}
