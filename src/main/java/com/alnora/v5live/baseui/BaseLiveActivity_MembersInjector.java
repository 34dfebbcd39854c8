/*
 * A Dagger members injector that sets the liveRoom field of a BaseLiveActivity from a Provider,
 * for any ViewBinding type T. injectMembers reads the provider and passes the value to the static
 * injectLiveRoom, which writes the field directly.
 */
package com.alnora.v5live.baseui;

import androidx.viewbinding.ViewBinding;

import com.alnora.v5livecore.LiveRoom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseLiveActivity_MembersInjector<T extends ViewBinding> implements MembersInjector<BaseLiveActivity<T>> {
    /**
     * The provider is read on each injectMembers call; whether that returns a fresh or a shared
     * LiveRoom depends on its binding.
     */
    public final Provider<LiveRoom> liveRoomProvider;

    public BaseLiveActivity_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
    }

    public static <T extends ViewBinding> MembersInjector<BaseLiveActivity<T>> create(Provider<LiveRoom> liveRoomProvider) {
        return new BaseLiveActivity_MembersInjector<>(liveRoomProvider);
    }

    @Override
    public void injectMembers(BaseLiveActivity<T> instance) {
        injectLiveRoom(instance, this.liveRoomProvider.get());
    }

    @InjectedFieldSignature("com.alnora.v5live.baseui.BaseLiveActivity.liveRoom")
    public static <T extends ViewBinding> void injectLiveRoom(BaseLiveActivity<T> instance, LiveRoom liveRoom) {
        instance.liveRoom = liveRoom;
    }
}
