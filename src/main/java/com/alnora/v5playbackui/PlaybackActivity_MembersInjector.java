/*
 * Dagger members injector for PlaybackActivity. It keeps a Provider of PlaybackRoom and, on
 * injectMembers, takes an instance from it and assigns it to the activity's playbackRoom field.
 * The static create method matches the constructor. injectPlaybackRoom is static, so the field can
 * also be set with an instance obtained elsewhere.
 */
package com.alnora.v5playbackui;

import com.alnora.v5livecore.playback.PlaybackRoom;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PlaybackActivity_MembersInjector implements MembersInjector<PlaybackActivity> {
  public final Provider<PlaybackRoom> playbackRoomProvider;

  public PlaybackActivity_MembersInjector(Provider<PlaybackRoom> playbackRoomProvider) {
    this.playbackRoomProvider = playbackRoomProvider;
  }

  public static MembersInjector<PlaybackActivity> create(
      Provider<PlaybackRoom> playbackRoomProvider) {
    return new PlaybackActivity_MembersInjector(playbackRoomProvider);
  }

  @Override
  public void injectMembers(PlaybackActivity instance) {
    // get() runs on every injectMembers call; whether the same PlaybackRoom comes back depends on
    // the provider's scope.
    injectPlaybackRoom(instance, playbackRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5playbackui.PlaybackActivity.playbackRoom")
  public static void injectPlaybackRoom(PlaybackActivity instance, PlaybackRoom playbackRoom) {
    instance.playbackRoom = playbackRoom;
  }
}
