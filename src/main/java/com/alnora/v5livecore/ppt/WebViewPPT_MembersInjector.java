/*
 * Fills the liveRoom field of WebViewPPT. injectMembers asks the provider for a LiveRoom on each
 * call and hands it to injectLiveRoom. That static method writes the field directly, so a LiveRoom
 * can also be set without going through a provider.
 */
package com.alnora.v5livecore.ppt;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WebViewPPT_MembersInjector implements MembersInjector<WebViewPPT> {
  public final Provider<LiveRoom> liveRoomProvider;

  public WebViewPPT_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<WebViewPPT> create(Provider<LiveRoom> liveRoomProvider) {
    return new WebViewPPT_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(WebViewPPT instance) {
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.v5livecore.ppt.WebViewPPT.liveRoom")
  public static void injectLiveRoom(WebViewPPT instance, LiveRoom liveRoom) {
    // A direct field write, so WebViewPPT.liveRoom must not be private; it has to be visible
    // within this package.
    instance.liveRoom = liveRoom;
  }
}
