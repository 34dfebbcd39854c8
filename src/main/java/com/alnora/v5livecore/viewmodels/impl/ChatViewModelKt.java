package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u0010\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0014\u0010\u000f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\u00a8\u0006\u0010"}, d2 = {"", "a", "Ljava/lang/String;", "CHAT_MESSAGE_METHOD", "b", "CHAT_QUERY_MESSAGE_METHOD", "c", "CHAT_DELETE_MESSAGE_METHOD", "d", "CHAT_ADD_BLACK_METHOD", "e", "CHAT_REMOVE_BLACK_METHOD", "f", "CHAT_DISABLE_METHOD", "g", "CHAT_QUERY_STATUS_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class ChatViewModelKt {

    @NotNull
    public static final String CHAT_MESSAGE_METHOD = "sendMessage";

    @NotNull
    public static final String CHAT_QUERY_MESSAGE_METHOD = "queryMessages";

    @NotNull
    public static final String CHAT_DELETE_MESSAGE_METHOD = "deleteMessage";

    @NotNull
    public static final String CHAT_ADD_BLACK_METHOD = "addChatBlack";

    @NotNull
    public static final String CHAT_REMOVE_BLACK_METHOD = "deleteChatBlack";

    @NotNull
    public static final String CHAT_DISABLE_METHOD = "disableChat";

    @NotNull
    public static final String CHAT_QUERY_STATUS_METHOD = "queryChatStatus";
}
