/*
 * Writes a LiveRoom into the liveRoom field of an AIKZLoadingFragment. injectMembers asks the held
 * Provider for a value on each call and passes it to the static injectLiveRoom, which does only
 * the field write; create is a factory that just wraps the constructor.
 */
package com.alnora.aimathui.kongzi;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AIKZLoadingFragment_MembersInjector implements MembersInjector<AIKZLoadingFragment> {
  public final Provider<LiveRoom> liveRoomProvider;

  public AIKZLoadingFragment_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<AIKZLoadingFragment> create(Provider<LiveRoom> liveRoomProvider) {
    return new AIKZLoadingFragment_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(AIKZLoadingFragment instance) {
    // A fresh get() per call, so sharing one LiveRoom across fragments depends on the provider's
    // scope.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.aimathui.kongzi.AIKZLoadingFragment.liveRoom")
  public static void injectLiveRoom(AIKZLoadingFragment instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
