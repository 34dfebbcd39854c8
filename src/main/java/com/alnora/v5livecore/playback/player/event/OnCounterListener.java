/*
 * Callback run on every InternalTimerCounter tick, always on the main thread.
 */
package com.alnora.v5livecore.playback.player.event;

public interface OnCounterListener {
    void onCounterUpdated();
}
