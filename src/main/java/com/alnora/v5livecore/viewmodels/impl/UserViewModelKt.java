package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u001a\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0014\u0010\u000f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\"\u0014\u0010\u0011\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0002\"\u0014\u0010\u0013\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0002\"\u0014\u0010\u0015\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0002\"\u0014\u0010\u0017\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0002\"\u0014\u0010\u0019\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0002\u00a8\u0006\u001a"}, d2 = {"", "a", "Ljava/lang/String;", "JOIN_USER_METHOD", "b", "TEACHER_JOIN_CONFLICT_METHOD", "c", "LEAVE_USER_METHOD", "d", "QUERY_ACTIVE_USERS_METHOD", "e", "ADD_ACTIVE_USER_METHOD", "f", "REMOVE_ACTIVE_USER_METHOD", "g", "QUERY_USERS_METHOD", "h", "KICK_OUT_USER_METHOD", "i", "UPDATE_USER_PERMISSION_METHOD", "j", "PUBLISH_STREAM_METHOD", "k", "REWARD_BUSINESS_DATA_PARAMS", "l", "REWARD_BUSINESS_DATA_RESULT", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class UserViewModelKt {

    @NotNull
    public static final String JOIN_USER_METHOD = "joinUser";

    @NotNull
    public static final String TEACHER_JOIN_CONFLICT_METHOD = "teacherJoinConflict";

    @NotNull
    public static final String LEAVE_USER_METHOD = "leaveUser";

    @NotNull
    public static final String QUERY_ACTIVE_USERS_METHOD = "queryActiveUsers";

    @NotNull
    public static final String ADD_ACTIVE_USER_METHOD = "addActiveUser";

    @NotNull
    public static final String REMOVE_ACTIVE_USER_METHOD = "removeActiveUser";

    @NotNull
    public static final String QUERY_USERS_METHOD = "queryUsers";

    @NotNull
    public static final String KICK_OUT_USER_METHOD = "evict";

    @NotNull
    public static final String UPDATE_USER_PERMISSION_METHOD = "updateUserPermission";

    @NotNull
    public static final String PUBLISH_STREAM_METHOD = "publishStream";

    @NotNull
    public static final String REWARD_BUSINESS_DATA_PARAMS = "reward";

    @NotNull
    public static final String REWARD_BUSINESS_DATA_RESULT = "rewards";
}
