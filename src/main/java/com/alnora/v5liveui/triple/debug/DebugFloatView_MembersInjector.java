/*
 * Dagger members injector that writes a LiveRoom into the liveRoom field of a DebugFloatView.
 * injectMembers asks the provider for a LiveRoom on each call and passes it to the static
 * injectLiveRoom. Callers that already hold a LiveRoom can call injectLiveRoom directly.
 */
package com.alnora.v5liveui.triple.debug;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DebugFloatView_MembersInjector implements MembersInjector<DebugFloatView> {
    public final Provider<LiveRoom> liveRoomProvider;

    public DebugFloatView_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
    }

    public static MembersInjector<DebugFloatView> create(Provider<LiveRoom> liveRoomProvider) {
        return new DebugFloatView_MembersInjector(liveRoomProvider);
    }

    @Override
    public void injectMembers(DebugFloatView instance) {
        injectLiveRoom(instance, liveRoomProvider.get());
    }

    /**
     * Assigns the field directly, so liveRoom cannot be private in DebugFloatView; the annotation
     * records which field this method fills.
     */
    @InjectedFieldSignature("com.alnora.v5liveui.triple.debug.DebugFloatView.liveRoom")
    public static void injectLiveRoom(DebugFloatView instance, LiveRoom liveRoom) {
        instance.liveRoom = liveRoom;
    }
}
