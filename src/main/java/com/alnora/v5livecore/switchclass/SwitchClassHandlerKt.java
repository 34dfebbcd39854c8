/*
 * Collects constants shared by the switch-class handler: a log tag, a timeout range of 10 to 15,
 * and method-name strings for room and document broadcasts, toggling the class, disabling page
 * changes or hand raising, custom data, several queries and room info changes.
 */
package com.alnora.v5livecore.switchclass;

import org.jetbrains.annotations.NotNull;

public final class SwitchClassHandlerKt {
    /**
     * Same text as the log tag in ChatSwitchClassHandlerKt.
     */
    @NotNull
    public static final String logTag = "yaww-Interceptor SwitchClassHandler";
    /**
     * Lower and upper bounds of one timeout range, so the minimum must stay no greater than the
     * maximum.
     */
    public static final int timeoutMinValue = 10;
    public static final int timeoutMaxValue = 15;
    @NotNull
    public static final String roomInfoBroadcastMethod = "broadcastRoomInfo";
    @NotNull
    public static final String docInfoBroadcastMethod = "broadcastDocInfo";
    @NotNull
    public static final String toggleClassMethod = "toggleClass";
    @NotNull
    public static final String disableChangePageMethod = "disableChangePage";
    @NotNull
    public static final String disableRaiseHandMethod = "disableRaiseHand";
    @NotNull
    public static final String customDataMethod = "customData";
    @NotNull
    public static final String queryUsersMethod = "queryUsers";
    @NotNull
    public static final String queryActiveUsersMethod = "queryActiveUsers";
    @NotNull
    public static final String queryNoticesMethod = "queryNotices";
    @NotNull
    public static final String queryDocsMethod = "queryDocs";
    @NotNull
    public static final String roomInfoChangeMethod = "roomInfoChange";
    @NotNull
    public static final String queryRecessMethod = "queryRecess";
}
