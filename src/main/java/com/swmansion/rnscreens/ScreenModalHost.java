/*
 * Extends the stack-host contract with dismissal, a dismissal-request hook, toolbar attachment and
 * visibility, and a gesture toggle.
 */
package com.swmansion.rnscreens;

import androidx.appcompat.widget.Toolbar;

import org.jetbrains.annotations.NotNull;

public interface ScreenModalHost extends ScreenStackHost {
    void dismiss();

    void onDismissRequested();

    void setToolbar(@NotNull Toolbar toolbar);

    boolean hasToolbar();

    void setToolbarHidden(boolean toolbarHidden);

    void setGestureEnabled(boolean gestureEnabled);
}
