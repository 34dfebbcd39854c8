/*
 * Reports the requested seek position alongside the position where the seek actually completed.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnSeekCompleteListener {

    void onSeekComplete(int seekToPosition, int completedPosition);

}
