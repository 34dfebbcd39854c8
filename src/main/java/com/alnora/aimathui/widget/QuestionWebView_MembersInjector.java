/*
 * Fills the liveRoom field of a QuestionWebView. injectMembers takes one LiveRoom from the
 * provider on each call and writes it through the static injectLiveRoom, which also accepts an
 * instance the caller already holds.
 */
package com.alnora.aimathui.widget;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class QuestionWebView_MembersInjector implements MembersInjector<QuestionWebView> {
  public final Provider<LiveRoom> liveRoomProvider;

  public QuestionWebView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
    this.liveRoomProvider = liveRoomProvider;
  }

  public static MembersInjector<QuestionWebView> create(Provider<LiveRoom> liveRoomProvider) {
    return new QuestionWebView_MembersInjector(liveRoomProvider);
  }

  @Override
  public void injectMembers(QuestionWebView instance) {
    // get() is called once per injection, so whether views share one LiveRoom depends on how the
    // provider is scoped.
    injectLiveRoom(instance, liveRoomProvider.get());
  }

  @InjectedFieldSignature("com.alnora.aimathui.widget.QuestionWebView.liveRoom")
  public static void injectLiveRoom(QuestionWebView instance, LiveRoom liveRoom) {
    instance.liveRoom = liveRoom;
  }
}
