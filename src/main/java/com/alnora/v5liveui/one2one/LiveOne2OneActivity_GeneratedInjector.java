/*
 * Declares the activity-component entry point that Hilt_LiveOne2OneActivity casts its component
 * to; its single method fills the injected fields of LiveOne2OneActivity.
 */
package com.alnora.v5liveui.one2one;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Original class: LiveOne2OneActivity
@OriginatingElement(
    topLevelClass = LiveOne2OneActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveOne2OneActivity_GeneratedInjector {
  void injectLiveOne2OneActivity(LiveOne2OneActivity liveOne2OneActivity);
}
