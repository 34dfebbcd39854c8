/*
 * A Dagger members injector that sets LiveDocMenuFloatView.liveRoom. injectMembers takes a value
 * from the provider on each call and passes it to the static injectLiveRoom, which writes the
 * field directly.
 */
package com.alnora.v5liveui.triple;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

// Absent from the tree; written from its user (HiltComponents2) in the form of the other injectors.
@DaggerGenerated
@QualifierMetadata
public final class LiveDocMenuFloatView_MembersInjector implements MembersInjector<LiveDocMenuFloatView> {
  public final Provider<LiveRoom> liveRoomProvider;

  public LiveDocMenuFloatView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  @Override
  public void injectMembers(LiveDocMenuFloatView instance) {
    // The provider is asked again on every call, so scoping decides whether views share one room.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  /**
   * The annotation records which field this static method writes.
   */
  @InjectedFieldSignature("com.alnora.v5liveui.triple.LiveDocMenuFloatView.liveRoom")
  public static void injectLiveRoom(LiveDocMenuFloatView instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
