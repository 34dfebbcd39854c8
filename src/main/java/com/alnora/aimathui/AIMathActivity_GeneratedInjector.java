package com.alnora.aimathui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectAIMathActivity fills the activity's injected fields.
 */
@OriginatingElement(
    topLevelClass = AIMathActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AIMathActivity_GeneratedInjector {
  void injectAIMathActivity(AIMathActivity aIMathActivity);
}
