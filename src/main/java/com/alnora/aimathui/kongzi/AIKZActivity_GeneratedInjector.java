package com.alnora.aimathui.kongzi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.e;

@OriginatingElement(
    topLevelClass = AIKZActivity.class
)
@InstallIn(ActivityComponent.class)
@e
public interface AIKZActivity_GeneratedInjector {
  /**
   * The activity component implements this to fill AIKZActivity fields.
   */
  void inject(AIKZActivity aIKZActivity);
}
