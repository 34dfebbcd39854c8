/*
 * Defines the string names of chat operations: sending, deleting and querying messages, plus
 * deleteChatBlack.
 */
package com.alnora.v5livecore.playback.viewmodel.impl;

import org.jetbrains.annotations.NotNull;

public final class ChatViewModelKt {
    @NotNull
    public static final String CHAT_MESSAGE_METHOD = "sendMessage";
    @NotNull
    public static final String CHAT_DELETE_MESSAGE_METHOD = "deleteMessage";
    @NotNull
    public static final String CHAT_REMOVE_BLACK_METHOD = "deleteChatBlack";
    @NotNull
    public static final String CHAT_QUERY_MESSAGE_METHOD = "queryMessages";
}
