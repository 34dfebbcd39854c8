/*
 * Receives the current playing position together with the total duration, both as ints.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnPlayingTimeChangeListener {

    void onPlayingTimeChange(int current, int duration);
}
