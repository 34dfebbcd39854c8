/*
 * Defines string names for question start and end, and for seeking forward or backward through
 * question history.
 */
package com.alnora.v5livecore.playback.viewmodel.impl;

import org.jetbrains.annotations.NotNull;

public final class QuestionViewModelKt {
    @NotNull
    public static final String QUESTION_START = "questionStart";
    @NotNull
    public static final String QUESTION_END = "questionEnd";
    @NotNull
    public static final String QUESTION_SEEK_FORWARD_HISTORY = "questionSeekForwardHoHistory";
    @NotNull
    public static final String QUESTION_SEEK_BACKWARD_HISTORY = "questionSeekBackwardHoHistory";
}
