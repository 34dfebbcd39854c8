/*
 * Fills the liveRoom field of a ResolutionsPopupWindow for Dagger. create wraps a LiveRoom
 * provider, and injectMembers asks that provider for an instance on each call. The static
 * injectLiveRoom then assigns it straight into the field, so the field must remain reachable from
 * this package under the name in the signature annotation.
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
public final class ResolutionsPopupWindow_MembersInjector implements MembersInjector<ResolutionsPopupWindow> {
  public final Provider<LiveRoom> liveRoomProvider;

  public ResolutionsPopupWindow_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<ResolutionsPopupWindow> create(
      Provider<LiveRoom> liveRoomProvider) {
    return new ResolutionsPopupWindow_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(ResolutionsPopupWindow instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5liveui.triple.video.ResolutionsPopupWindow.liveRoom")
  public static void injectLiveRoom(ResolutionsPopupWindow instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
