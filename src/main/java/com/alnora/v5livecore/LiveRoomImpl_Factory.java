/*
 * Supplies LiveRoomImpl objects for dependency injection: get and newInstance each build a new
 * LiveRoomImpl with no arguments, while create hands back one shared factory.
 */
package com.alnora.v5livecore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class LiveRoomImpl_Factory implements Factory<LiveRoomImpl> {
  @Override
  public LiveRoomImpl get() {
    return newInstance();
  }

  public static LiveRoomImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static LiveRoomImpl newInstance() {
    return new LiveRoomImpl();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this single factory when InstanceHolder is first loaded, so every create
     * call returns it.
     */
    public static final LiveRoomImpl_Factory INSTANCE = new LiveRoomImpl_Factory();

    private InstanceHolder() {
    }

    public static LiveRoomImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
