/*
 * Writes a LiveRoom into the liveRoom field of an AIKZActivity. injectMembers asks the held
 * Provider for a value on each call and hands it to the static injectLiveRoom, which does only the
 * field write; create is a factory that just wraps the constructor.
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
public final class AIKZActivity_MembersInjector implements MembersInjector<AIKZActivity> {
  public final Provider<LiveRoom> liveRoomProvider;

  public AIKZActivity_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<AIKZActivity> create(Provider<LiveRoom> liveRoomProvider) {
    return new AIKZActivity_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(AIKZActivity instance) {
    // A fresh get() per call, so sharing one LiveRoom across activities depends on the provider's
    // scope.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.aimathui.kongzi.AIKZActivity.liveRoom")
  public static void injectLiveRoom(AIKZActivity instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
