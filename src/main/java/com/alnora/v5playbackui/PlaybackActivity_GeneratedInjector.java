/*
 * Hilt entry point installed in ActivityComponent; Hilt_PlaybackActivity.inject casts
 * generatedComponent() to this interface to fill PlaybackActivity's injected fields.
 */
package com.alnora.v5playbackui;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaybackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlaybackActivity_GeneratedInjector {
  void injectPlaybackActivity(PlaybackActivity playbackActivity);
}
