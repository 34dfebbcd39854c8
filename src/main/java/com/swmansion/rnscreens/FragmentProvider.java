package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the fragment behind an object. ScreenStackHost builds on it.
 */
public interface FragmentProvider {
    /**
     * An object exposing fragment instance.
     */
    @NotNull
    Fragment getFragment();
}
