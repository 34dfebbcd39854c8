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

    @NotNull
    View getView();

    @NotNull
    String title();

    @NotNull
    String getDescription();

    @NotNull
    List<String> getOptions();

    @NotNull
    List<String> getChoices();

    @NotNull
    String getKey();

    long getDuration();

    /**
     * Null is allowed here and in getMyAnswer, so callers must handle it.
     */
    @Nullable
    List<Integer> getCorrectAnswers();

    public void setSelectListener(@NotNull OnSelectListener listener);
    boolean isFinished();
    void showAnswers(@Nullable List<Integer> correctAnswers, boolean publishAnswers);
    @Nullable
    List<Integer> getMyAnswer();
    /**
     * Must not be null, unlike the value getMyAnswer may return.
     */
    void setMyAnswer(@NotNull List<Integer> myAnswer);

    void reset();
}
