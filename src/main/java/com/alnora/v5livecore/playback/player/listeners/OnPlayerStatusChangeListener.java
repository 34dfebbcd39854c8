/*
 * Called after BaseMediaPlayer stores the new status, so getPlayerState already matches.
 */
package com.alnora.v5livecore.playback.player.listeners;

import com.alnora.v5livecore.playback.player.PlayerStatus;

public interface OnPlayerStatusChangeListener {

    void onStatusChange(PlayerStatus playerStatus);
}
