/*
 * Receives each buffered percentage after BaseMediaPlayer has cached it, unchecked.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnBufferedUpdateListener {

    void onBufferedPercentageChange(int percentage);
}
