/*
 * Defines the string names of the start-class and end-class methods.
 */
package com.alnora.v5livecore.playback.viewmodel.impl;

import org.jetbrains.annotations.NotNull;

public final class RoomViewModelKt {
    @NotNull
    public static final String START_CLASS_METHOD = "startClass";
    @NotNull
    public static final String END_CLASS_METHOD = "endClass";
}
