package com.alnora.v5baseui.clicker;

import android.view.View;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One clicker question with its view; answers travel as Integer lists.
 */
public interface ClickerViewInfo {
    int getID();

    /** Tells which question an update is for. */
    @NotNull
    String getKey();

    @NotNull
    View createView();

    @NotNull
    String title();

    @NotNull
    String getDescription();

    boolean isFinished();

    /** When answering closes, ms since the epoch. */
    long getEndTime();

    void setSelectListener(@NotNull OnSelectListener listener);

    /** The options picked now; null before the view is built. */
    @Nullable
    List<Integer> getSelectedOptions();

    /** The answers last submitted, or null. */
    @Nullable
    List<Integer> getMyAnswers();

    void setMyAnswers(@Nullable List<Integer> myAnswers);

    @NotNull
    List<String> getMyAnswerTexts();

    /** The right answers' texts once published, else empty. */
    @NotNull
    List<String> getAnswerTexts();

    /** Keeps the right answers the teacher published; showResult then shows them. */
    void publishResult(@Nullable List<Integer> correctAnswers, boolean publishAnswers);

    void showResult();
}
