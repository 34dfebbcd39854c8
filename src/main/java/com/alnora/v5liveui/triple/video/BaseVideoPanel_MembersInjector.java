/*
 * Fills the liveRoom field of a BaseVideoPanel for Dagger. injectMembers takes one LiveRoom from
 * the provider captured by create or the constructor on each call, and the static injectLiveRoom
 * writes it straight into the field, which therefore cannot be private.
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
public final class BaseVideoPanel_MembersInjector implements MembersInjector<BaseVideoPanel> {
  public final Provider<LiveRoom> liveRoomProvider;

  public BaseVideoPanel_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<BaseVideoPanel> create(Provider<LiveRoom> liveRoomProvider) {
    return new BaseVideoPanel_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(BaseVideoPanel instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5liveui.triple.video.BaseVideoPanel.liveRoom")
  public static void injectLiveRoom(BaseVideoPanel instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
