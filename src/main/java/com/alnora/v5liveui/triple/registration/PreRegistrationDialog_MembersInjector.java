/*
 * Fills the liveRoom field of a PreRegistrationDialog for Dagger. create wraps a LiveRoom
 * provider, and injectMembers takes one instance from it on each call and passes it to the static
 * injectLiveRoom. That method writes the field directly, so the field must stay visible to this
 * package and keep the name recorded in the signature annotation.
 */
package com.alnora.v5liveui.triple.registration;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PreRegistrationDialog_MembersInjector implements MembersInjector<PreRegistrationDialog> {
  public final Provider<LiveRoom> liveRoomProvider;

  public PreRegistrationDialog_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<PreRegistrationDialog> create(Provider<LiveRoom> liveRoomProvider) {
    return new PreRegistrationDialog_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(PreRegistrationDialog instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5liveui.triple.registration.PreRegistrationDialog.liveRoom")
  public static void injectLiveRoom(PreRegistrationDialog instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
