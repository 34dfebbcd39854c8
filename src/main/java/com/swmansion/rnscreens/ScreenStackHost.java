/*
 * Joins fragment access and lifecycle-event handling into one host contract. It exposes the
 * activity and React context, either possibly null, the top screen and its screen containers, with
 * hooks for pushes, detach, container registration and reordering.
 */
package com.swmansion.rnscreens;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScreenStackHost extends FragmentProvider, ScreenEventListener {
    /**
     * @return Current activity, if available
     */
    @Nullable
    Activity getActivity();

    @Nullable
    ReactContext getReactContext();

    @NotNull
    Screen getTopScreen();

    @NotNull
    List<ScreenContainer> getScreenContainers();

    void onScreenPushed(@NotNull Screen screen);

    void onHostDetach();

    void addScreenContainer(@NotNull ScreenContainer screenContainer);

    void removeScreenContainer(@NotNull ScreenContainer screenContainer);

    void updateStackOrder();

    void onNavigationStateChanged();
}
