// Stand-in for kk.taurus playerbase's BaseVideoView (not served): a view with no media. Start, pause, resume, seek
// and stop drive its state; while started its position runs on the clock.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_INITIALIZED = 1, STATE_STARTED = 3,
            STATE_PAUSED = 4, STATE_STOPPED = 5, STATE_PLAYBACK_COMPLETE = 6;
    private int state = STATE_IDLE;
    private long base, since;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener listener;
    private float volumeLeft, volumeRight;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.listener = listener;
    }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        base = 0;
        set(STATE_INITIALIZED, OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        if (dataSource == null || state == STATE_STARTED) return;
        since = SystemClock.uptimeMillis();
        set(STATE_STARTED, OnPlayerEventListener.PLAYER_EVENT_ON_START);
    }

    public void pause() {
        if (state != STATE_STARTED) return;
        base = getCurrentPosition();
        set(STATE_PAUSED, OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE);
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        since = SystemClock.uptimeMillis();
        set(STATE_STARTED, OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
    }

    public void seekTo(int msc) {
        base = Math.max(msc, 0);
        since = SystemClock.uptimeMillis();
        event(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE);
    }

    public void rePlay(int msc) {
        if (dataSource == null) return;
        state = STATE_INITIALIZED;
        seekTo(msc);
        start();
    }

    public void stop() {
        if (state == STATE_IDLE) return;
        base = getCurrentPosition();
        set(STATE_STOPPED, OnPlayerEventListener.PLAYER_EVENT_ON_STOP);
    }

    public void stopPlayback() {
        stop();
        dataSource = null;
        state = STATE_IDLE;
    }

    public int getState() {
        return state;
    }

    public boolean isInPlaybackState() {
        return state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getCurrentPosition() {
        // With no media nothing ever ends, so the position keeps growing and
        // STATE_PLAYBACK_COMPLETE or STATE_ERROR are never set, unlike the library's player.
        return (int) (state == STATE_STARTED ? base + SystemClock.uptimeMillis() - since : base);
    }

    private void set(int newState, int code) {
        state = newState;
        event(code);
    }

    private void event(int code) {
        if (listener != null) listener.onPlayerEvent(code, new Bundle());
    }
}
