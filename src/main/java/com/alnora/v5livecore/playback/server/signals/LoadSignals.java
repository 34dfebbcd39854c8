/*
 * Declares a signal source that loads from a nullable path, passing LocalSignalModel values to a
 * callback, queries signals between two int times, and is destroyed when done.
 */
package com.alnora.v5livecore.playback.server.signals;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoadSignals {
    boolean loadSignalFile(@Nullable String path, @NotNull Function1<? super LocalSignalModel, Unit> callback);

    @NotNull
    List<LocalSignalModel> getSignalsInRange(int startTime, int endTime);

    void destroy();
}
