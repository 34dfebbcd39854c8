/*
 * Receives the new video width and height, in that order, as ints.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}
