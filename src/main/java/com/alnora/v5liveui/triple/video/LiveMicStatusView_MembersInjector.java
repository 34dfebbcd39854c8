/*
 * Fills the liveRoom field of a LiveMicStatusView for Dagger. Each injectMembers call takes a
 * LiveRoom from the provider given to create or the constructor, and the static injectLiveRoom
 * assigns it directly, so the field must stay package-visible under its recorded name.
 */
package com.alnora.v5liveui.triple.video;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LiveMicStatusView_MembersInjector implements MembersInjector<LiveMicStatusView> {
  public final Provider<LiveRoom> liveRoomProvider;

  public LiveMicStatusView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<LiveMicStatusView> create(Provider<LiveRoom> liveRoomProvider) {
    return new LiveMicStatusView_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(LiveMicStatusView instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5liveui.triple.video.LiveMicStatusView.liveRoom")
  public static void injectLiveRoom(LiveMicStatusView instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
