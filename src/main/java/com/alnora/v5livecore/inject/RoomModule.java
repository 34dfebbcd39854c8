/*
 * Tells Hilt how to supply the two room interfaces by binding each to its implementation class.
 * Dagger generates the bodies of these abstract methods, so no instances are built here.
 */
package com.alnora.v5livecore.inject;

import com.alnora.v5livecore.LiveRoom;
import com.alnora.v5livecore.LiveRoomImpl;
import com.alnora.v5livecore.playback.PlaybackRoom;
import com.alnora.v5livecore.playback.PlaybackRoomImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Installed in the activity component, so these bindings resolve only within activity-level
 * injection and its child components.
 */
@Module
@InstallIn(ActivityComponent.class)
public abstract class RoomModule {

    @Binds
    @NotNull
    public abstract LiveRoom bindLiveRoom(@NotNull LiveRoomImpl liveRoomImpl);

    @Binds
    @NotNull
    public abstract PlaybackRoom bindPlaybackRoom(@NotNull PlaybackRoomImpl playbackRoomImpl);
}
