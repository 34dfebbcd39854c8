/*
 * Sets the liveRoom field of a CocosWebView from a Provider. injectMembers takes one LiveRoom from
 * the provider on each call and hands it to the static setter. The setter writes the field
 * directly, so that field cannot be private.
 */
package com.alnora.v5liveui.one2one;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CocosWebView_MembersInjector implements MembersInjector<CocosWebView> {
  public final Provider<LiveRoom> liveRoomProvider;

  public CocosWebView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<CocosWebView> create(Provider<LiveRoom> liveRoomProvider) {
    return new CocosWebView_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(CocosWebView instance) {
    // Calls get() once per injection, so whether each view gets a shared or a fresh LiveRoom
    // depends on the provider's scope.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5liveui.one2one.CocosWebView.liveRoom")
  public static void injectLiveRoom(CocosWebView instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
