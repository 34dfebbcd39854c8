/*
 * Drives a repeating tick on the main looper while the player is in a buffering phase.
 * onPlayerEvent turns selected event codes into a start or a stop. Starting sets running and posts
 * an immediate tick. Each tick calls the counter listener and then reposts itself after
 * intervalMillis, for as long as both running and buffering are true. Stopping clears running and
 * removes any pending tick.
 */
package com.alnora.v5livecore.playback.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnora.v5livecore.playback.player.event.OnCounterListener;
import com.alnora.v5livecore.playback.player.event.OnPlayerEventListener;

public class InternalTimerCounter {
    public final int tickMessageWhat = 1; // 定时消息ID
    public Handler handler;
    public OnCounterListener counterListener;
    public int intervalMillis;
    public boolean buffering;
    public boolean running;


    public InternalTimerCounter(int intervalMillis) {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 检查当前的消息ID是定时消息
                if (msg.what == tickMessageWhat) {
                    // 定时消息未停止 && 缓冲中，则执行下一次定时
                    if (running && buffering) {
                        if (counterListener != null) {
                            counterListener.onCounterUpdated();
                        }
                        // Rescheduling only after the listener has run keeps at most one tick
                        // queued. If either flag is false, the chain ends at this point.
                        scheduleTick();
                    }
                }
            }
        };
        this.intervalMillis = intervalMillis;
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
        boolean onStart = false;
        boolean onStop = false;
        // Codes 99001, 99004 and 99006 set buffering and start the timer. Codes 99005, 99007,
        // 99008, 99009 and 99016 clear it and stop. Any other code leaves the flags and the timer
        // untouched.
        switch (eventCode) {
            case OnPlayerEventListener.playerEvent99001:
                onStart = true;
                buffering = true;
                break;
            case OnPlayerEventListener.playerEvent99008:
            case OnPlayerEventListener.playerEvent99007:
            case OnPlayerEventListener.playerEvent99009:
            case OnPlayerEventListener.playerEvent99005:
                onStop = true;
                buffering = false;
                break;
            case OnPlayerEventListener.playerEvent99004:
            case OnPlayerEventListener.playerEvent99006:
                onStart = true;
                buffering = true;
                break;
            case OnPlayerEventListener.playerEvent99016:
                onStop = true;
                buffering = false;
                break;
            default:
                break;
        }

        if (onStart) {
            startCounting();
        }

        if (onStop) {
            stopCounting();
        }
    }

    public final void startCounting() {
        // The guard stops a repeated start from restarting the chain. Removing pending ticks
        // before the immediate send avoids having two ticks queued.
        if (running) {
            return;
        }
        running = true;

        handler.removeMessages(tickMessageWhat);
        handler.sendEmptyMessage(tickMessageWhat);
    }

    public final void stopCounting() {
        running = false;
        handler.removeMessages(tickMessageWhat);
    }

    public final void scheduleTick() {
        handler.removeMessages(tickMessageWhat);
        handler.sendEmptyMessageDelayed(tickMessageWhat, intervalMillis);
    }

    /**
     * A new interval applies from the next scheduleTick; a tick already queued keeps its old
     * delay.
     */
    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setCounterListener(OnCounterListener counterListener) {
        this.counterListener = counterListener;
    }
}
