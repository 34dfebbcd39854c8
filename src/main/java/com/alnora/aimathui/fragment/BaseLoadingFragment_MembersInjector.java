/*
 * Writes a LiveRoom into the liveRoom field of a BaseLoadingFragment. injectMembers asks the held
 * Provider for a value on each call and passes it to the static injectLiveRoom, which does nothing
 * but the field write; create is a factory that only wraps the constructor.
 */
package com.alnora.aimathui.fragment;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseLoadingFragment_MembersInjector implements MembersInjector<BaseLoadingFragment> {
  public final Provider<LiveRoom> liveRoomProvider;

  public BaseLoadingFragment_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<BaseLoadingFragment> create(Provider<LiveRoom> liveRoomProvider) {
    return new BaseLoadingFragment_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(BaseLoadingFragment instance) {
    // A fresh get() on every call, so whether fragments share one LiveRoom depends on the
    // provider's scope.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.aimathui.fragment.BaseLoadingFragment.liveRoom")
  public static void injectLiveRoom(BaseLoadingFragment instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
