/*
 * Fills a ChatFragment's liveRoom field from a LiveRoom provider. create wraps the provider;
 * injectMembers asks the provider for an instance on every call and writes it through the static
 * injectLiveRoom helper.
 */
package com.alnora.aimathui.chat;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
    public final Provider<LiveRoom> liveRoomProvider;

    public ChatFragment_MembersInjector(Provider<LiveRoom> provider) {
        this.liveRoomProvider = provider;
    }

    public static MembersInjector<ChatFragment> create(Provider<LiveRoom> provider) {
        return new ChatFragment_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.alnora.aimathui.chat.ChatFragment.liveRoom")
    public static void injectLiveRoom(ChatFragment chatFragment, LiveRoom liveRoom) {
        // Writes the field directly, so ChatFragment.liveRoom must stay non-private and visible
        // from this package; a second call overwrites the earlier value.
        chatFragment.liveRoom = liveRoom;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChatFragment chatFragment) {
        injectLiveRoom(chatFragment, this.liveRoomProvider.get());
    }
}
