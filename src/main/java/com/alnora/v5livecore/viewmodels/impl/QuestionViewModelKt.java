package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u0010\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0014\u0010\u000f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\u00a8\u0006\u0010"}, d2 = {"", "a", "Ljava/lang/String;", "QUESTION_START", "b", "QUESTION_END", "c", "QUESTION_SUBMIT", "d", "QUESTION_CONFIRM", "e", "QUESTION_BUSINESS_DATA_PARAMS", "f", "QUESTION_BUSINESS_DATA_RESULT", "g", "QUESTION_BUSINESS_REWARD_RESULT", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class QuestionViewModelKt {

    @NotNull
    public static final String QUESTION_START = "questionStart";

    @NotNull
    public static final String QUESTION_END = "questionEnd";

    @NotNull
    public static final String QUESTION_SUBMIT = "questionSubmit";

    @NotNull
    public static final String QUESTION_CONFIRM = "questionConfirm";

    @NotNull
    public static final String QUESTION_BUSINESS_DATA_PARAMS = "questionHistory";

    @NotNull
    public static final String QUESTION_BUSINESS_DATA_RESULT = "questionList";

    @NotNull
    public static final String QUESTION_BUSINESS_REWARD_RESULT = "questionRewards";
}
