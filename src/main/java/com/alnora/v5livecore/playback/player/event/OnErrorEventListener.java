/*
 * Receives error events from BaseMediaPlayer.notifyErrorEvent as a negative int code with a Bundle
 * payload.
 */
package com.alnora.v5livecore.playback.player.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int errorEvent88011                     = -88011;
    int errorEvent88018                     = -88018;
    int errorEvent88019                     = -88019;

    void onErrorEvent(int eventCode, Bundle bundle);
}
