package com.alnora.v5livecore.network;

import com.alnora.v5livecore.model.ws.response.RPCResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java. The continuation comes last, and the return
 * value may be the suspension marker.
 */
public interface BroadcastDispatcher {
    @Nullable
    Object dispatchBroadcast(@NotNull RPCResponse<?> rpcResponse, @NotNull Continuation<? super Unit> continuation);
    @Nullable
    Object dispatchBroadcastMessage(@NotNull RPCResponse<?> rpcResponse, @NotNull String message, @NotNull Continuation<? super Unit> continuation);
}
