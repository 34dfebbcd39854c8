/*
 * Dagger factory for PlaybackRoomImpl, which needs no dependencies. get and newInstance each build
 * a new instance, while create returns one shared factory. The ActivityScoped metadata is only
 * recorded here; the factory itself caches no PlaybackRoomImpl.
 */
package com.alnora.v5livecore.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackRoomImpl_Factory implements Factory<PlaybackRoomImpl> {
    @Override
    public PlaybackRoomImpl get() {
        return newInstance();
    }

    public static PlaybackRoomImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static PlaybackRoomImpl newInstance() {
        return new PlaybackRoomImpl();
    }

    /**
     * The JVM initializes this holder on first use, so the shared factory is created once without
     * explicit locking.
     */
    public static final class InstanceHolder {
        public static final PlaybackRoomImpl_Factory INSTANCE = new PlaybackRoomImpl_Factory();

        private InstanceHolder() {}

        public static PlaybackRoomImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
