// Stand-in for the BJY player SDK's PlayerStatus (vendor SDK, not served): the states a player goes through.
package com.baijiayun.videoplayer.player;

public enum PlayerStatus {
    STATE_ERROR, STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_PLAYBACK_COMPLETED
}
