/*
 * Dagger members injector for AIMathActivity. It keeps the Provider of LiveRoom passed to the
 * constructor or to create. injectMembers takes one LiveRoom from that provider and writes it into
 * the activity's liveRoom field through the static injectLiveRoom.
 */
package com.alnora.aimathui;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AIMathActivity_MembersInjector implements MembersInjector<AIMathActivity> {
  public final Provider<LiveRoom> liveRoomProvider;

  public AIMathActivity_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<AIMathActivity> create(Provider<LiveRoom> liveRoomProvider) {
    return new AIMathActivity_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(AIMathActivity instance) {
    // get() is called on every injection, so whether activities share one LiveRoom depends on how
    // the provider is bound.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.aimathui.AIMathActivity.liveRoom")
  public static void injectLiveRoom(AIMathActivity instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
