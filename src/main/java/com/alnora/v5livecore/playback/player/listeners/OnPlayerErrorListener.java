/*
 * Reports a failure as a V5Error object rather than a raw int code.
 */
package com.alnora.v5livecore.playback.player.listeners;

import com.alnora.v5livecore.context.V5Error;

public interface OnPlayerErrorListener {

    void onPlayerError(V5Error error);
}
