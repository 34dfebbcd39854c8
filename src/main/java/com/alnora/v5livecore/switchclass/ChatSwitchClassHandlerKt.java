/*
 * Holds a log tag and two method-name strings, one for broadcasting chat info and one for querying
 * chat status.
 */
package com.alnora.v5livecore.switchclass;

import org.jetbrains.annotations.NotNull;

public final class ChatSwitchClassHandlerKt {
    @NotNull
    public static final String logTag = "yaww-Interceptor SwitchClassHandler";
    @NotNull
    public static final String chatInfoBroadcastMethod = "broadcastChatInfo";
    @NotNull
    public static final String chatQueryStatusMethod = "queryChatStatus";
}
