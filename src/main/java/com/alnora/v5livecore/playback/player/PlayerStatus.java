/*
 * Player lifecycle states; BaseMediaPlayer begins at STATE_IDLE and changes only through
 * notifyStatusChange.
 */
package com.alnora.v5livecore.playback.player;

public enum PlayerStatus {
    STATE_ERROR,
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED,
}
