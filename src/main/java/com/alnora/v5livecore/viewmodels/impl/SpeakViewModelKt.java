package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u000e\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\u00a8\u0006\u000e"}, d2 = {"", "a", "Ljava/lang/String;", "RAISE_HAND_METHOD", "b", "APPROVAL_RAISE_HAND_METHOD", "c", "INVITE_ACTIVE_METHOD", "d", "APPROVAL_INVITE_ACTIVE_METHOD", "e", "QUERY_DISABLE_RAISE_HAND_METHOD", "f", "DISABLE_RAISE_HAND_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class SpeakViewModelKt {

    @NotNull
    public static final String RAISE_HAND_METHOD = "raiseHand";

    @NotNull
    public static final String APPROVAL_RAISE_HAND_METHOD = "approvalRaiseHand";

    @NotNull
    public static final String INVITE_ACTIVE_METHOD = "inviteActive";

    @NotNull
    public static final String APPROVAL_INVITE_ACTIVE_METHOD = "approvalInvite";

    @NotNull
    public static final String QUERY_DISABLE_RAISE_HAND_METHOD = "queryDisableRaiseHand";

    @NotNull
    public static final String DISABLE_RAISE_HAND_METHOD = "disableRaiseHand";
}
