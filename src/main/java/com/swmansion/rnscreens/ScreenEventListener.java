/*
 * Declares the lifecycle-event contract: check whether an event type is handled, dispatch it with
 * its stack host, mark it complete or notify it, report progress and reset.
 */
package com.swmansion.rnscreens;

import org.jetbrains.annotations.NotNull;

public interface ScreenEventListener {
    boolean canHandleEvent(@NotNull ScreenFragment.ScreenLifecycleEvent type);

    void dispatchEvent(@NotNull ScreenFragment.ScreenLifecycleEvent type, @NotNull ScreenStackHost parent);

    void onEventComplete(@NotNull ScreenFragment.ScreenLifecycleEvent type);

    void notifyEvent(@NotNull ScreenFragment.ScreenLifecycleEvent type);

    void updateProgress(float progress, boolean closing);

    void onReset();
}
