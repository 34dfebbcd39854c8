/*
 * Defines string names for a user leaving and for adding or removing an active user.
 */
package com.alnora.v5livecore.playback.viewmodel.impl;

import org.jetbrains.annotations.NotNull;

public final class UserViewModelKt {
    @NotNull
    public static final String LEAVE_USER_METHOD = "leaveUser";
    @NotNull
    public static final String ADD_ACTIVE_USER_METHOD = "addActiveUser";
    @NotNull
    public static final String REMOVE_ACTIVE_USER_METHOD = "removeActiveUser";
}
