/*
 * Fills the liveRoom field of WhiteboardView. injectMembers asks the provider for a LiveRoom on
 * each call and hands it to injectLiveRoom. That static method writes the field directly, so a
 * LiveRoom can also be set without going through a provider.
 */
package com.alnora.v5livecore.ppt;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WhiteboardView_MembersInjector implements MembersInjector<WhiteboardView> {
  public final Provider<LiveRoom> liveRoomProvider;

  public WhiteboardView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<WhiteboardView> create(Provider<LiveRoom> liveRoomProvider) {
    return new WhiteboardView_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(WhiteboardView instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5livecore.ppt.WhiteboardView.liveRoom")
  public static void injectLiveRoom(WhiteboardView instance, LiveRoom liveRoom) {
    // A direct field write, so WhiteboardView.liveRoom must not be private; it has to be visible
    // within this package.
    instance.liveRoom = liveRoom;
  }
}
