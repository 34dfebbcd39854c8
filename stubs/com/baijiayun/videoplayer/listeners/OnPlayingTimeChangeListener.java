// Stand-in for the BJY player SDK's progress listener (vendor SDK, not served): position and length in seconds.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int currentTime, int duration);
}
