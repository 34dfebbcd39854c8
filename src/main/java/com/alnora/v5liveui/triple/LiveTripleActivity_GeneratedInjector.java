package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Original class: LiveTripleActivity
@OriginatingElement(
    topLevelClass = LiveTripleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveTripleActivity_GeneratedInjector {
  /**
   * Hilt_LiveTripleActivity.inject() casts the activity component to this type and calls it at
   * most once per activity.
   */
  void injectLiveTripleActivity(LiveTripleActivity activity);
}
