package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u000e\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\u00a8\u0006\u000e"}, d2 = {"", "a", "Ljava/lang/String;", "PRE_REGISTRATION_START", "b", "PRE_REGISTRATION_END", "c", "PRE_REGISTRATION_SUBMIT", "d", "PRE_REGISTRATION_CONFIRM", "e", "PRE_REGISTRATION_BUSINESS_DATA_PARAMS", "f", "PRE_REGISTRATION_DATA_RESULT", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class PreRegistrationViewModelKt {
    @NotNull
    public static final String PRE_REGISTRATION_START = "preRegistrationStart";
    @NotNull
    public static final String PRE_REGISTRATION_END = "preRegistrationEnd";
    @NotNull
    public static final String PRE_REGISTRATION_SUBMIT = "preRegistrationSubmit";
    @NotNull
    public static final String PRE_REGISTRATION_CONFIRM = "preRegistrationConfirm";
    @NotNull
    public static final String PRE_REGISTRATION_BUSINESS_DATA_PARAMS = "preRegistrationHistory";
    @NotNull
    public static final String PRE_REGISTRATION_DATA_RESULT = "preRegistrationHistory";
}
