package com.alnora.v5livecore.playback.server;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are suspend functions: each returns a result or the suspended marker, and completion
 * arrives through the continuation.
 */
public interface BroadcastDispatcher {

    @Nullable
    Object dispatchMessage(@NotNull LocalRPCResponse<?> broadcast, @NotNull String message, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object dispatchBroadcast(@NotNull LocalRPCResponse<?> broadcast, @NotNull Continuation<? super Unit> continuation);

}
