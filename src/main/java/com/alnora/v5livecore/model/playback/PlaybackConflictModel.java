/*
 * Immutable holder of one flag, fixed at construction and read through getCheck.
 */
package com.alnora.v5livecore.model.playback;

public final class PlaybackConflictModel {
    private final boolean check;

    public PlaybackConflictModel(boolean check) {
        this.check = check;
    }

    public final boolean getCheck() {
        return check;
    }
}
