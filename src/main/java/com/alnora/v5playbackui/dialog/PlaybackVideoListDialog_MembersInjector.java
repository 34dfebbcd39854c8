/*
 * Performs field injection for PlaybackVideoListDialog. It holds a PlaybackRoom provider, and
 * injectMembers asks that provider for an instance and writes it into the dialog's playbackRoom
 * field. The static injectPlaybackRoom does only the assignment and is used when an instance is
 * already at hand.
 */
package com.alnora.v5playbackui.dialog;

import com.alnora.v5livecore.playback.PlaybackRoom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PlaybackVideoListDialog_MembersInjector implements MembersInjector<PlaybackVideoListDialog> {
    public final Provider<PlaybackRoom> playbackRoomProvider;

    public PlaybackVideoListDialog_MembersInjector(Provider<PlaybackRoom> playbackRoomProvider) {
        this.playbackRoomProvider = playbackRoomProvider;
    }

    public static MembersInjector<PlaybackVideoListDialog> create(Provider<PlaybackRoom> playbackRoomProvider) {
        return new PlaybackVideoListDialog_MembersInjector(playbackRoomProvider);
    }

    @InjectedFieldSignature("com.alnora.v5playbackui.dialog.PlaybackVideoListDialog.playbackRoom")
    public static void injectPlaybackRoom(PlaybackVideoListDialog instance, PlaybackRoom playbackRoom) {
        instance.playbackRoom = playbackRoom;
    }

    @Override
    public void injectMembers(PlaybackVideoListDialog instance) {
        // get() is called once per injection; whether repeated calls return the same PlaybackRoom
        // depends on the provider passed to the constructor.
        injectPlaybackRoom(instance, this.playbackRoomProvider.get());
    }
}
