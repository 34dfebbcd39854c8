/*
 * Holds one shared string constant, the key customData, for playback code.
 */
package com.alnora.v5livecore.playback.server;

import org.jetbrains.annotations.NotNull;

public final class PlaybackRoomServerKt {
    @NotNull
    public static final String CUSTOM_DATA = "customData";
}
