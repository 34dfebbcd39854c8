/*
 * A Dagger members injector that fills the liveRoom field of a BaseLiveFragment, for any
 * ViewBinding type T. injectMembers takes one LiveRoom from the provider and passes it to the
 * static injectLiveRoom, which assigns it to the instance.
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
public final class BaseLiveFragment_MembersInjector<T extends ViewBinding> implements MembersInjector<BaseLiveFragment<T>> {
    /**
     * Each injectMembers call queries this provider once; scoping of the binding decides whether
     * instances are shared.
     */
    public final Provider<LiveRoom> liveRoomProvider;

    public BaseLiveFragment_MembersInjector(Provider<LiveRoom> liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
    }

    public static <T extends ViewBinding> MembersInjector<BaseLiveFragment<T>> create(Provider<LiveRoom> liveRoomProvider) {
        return new BaseLiveFragment_MembersInjector<>(liveRoomProvider);
    }

    @Override
    public void injectMembers(BaseLiveFragment<T> instance) {
        injectLiveRoom(instance, this.liveRoomProvider.get());
    }

    @InjectedFieldSignature("com.alnora.v5live.baseui.BaseLiveFragment.liveRoom")
    public static <T extends ViewBinding> void injectLiveRoom(BaseLiveFragment<T> instance, LiveRoom liveRoom) {
        instance.liveRoom = liveRoom;
    }
}
