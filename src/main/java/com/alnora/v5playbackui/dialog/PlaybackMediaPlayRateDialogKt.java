package com.alnora.v5playbackui.dialog;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\b\n\u0002\u0010\u000e\n\u0002\b\u0004\"\u0014\u0010\u0003\u001a\u00020\08\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0004", d2 = {"", "a", "Ljava/lang/String;", "SELECTED_PLAY_RATE", "v5playbackui_release"}, k = 2, mv = {2, 0, 0})
public final class PlaybackMediaPlayRateDialogKt {
    @NotNull
    public static final String selectedPlayRate = "selected_speed";
}
