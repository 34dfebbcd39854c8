package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Original class: LiveStudentTripleActivity
@OriginatingElement(
    topLevelClass = LiveStudentTripleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveStudentTripleActivity_GeneratedInjector {
  /**
   * Hilt_LiveStudentTripleActivity.inject() casts the activity component to this type and calls it at
   * most once per activity.
   */
  void injectLiveStudentTripleActivity(LiveStudentTripleActivity activity);
}
