/*
 * Declares the hook through which the activity component fills in an AIKZActivity's injected
 * fields.
 */
package com.alnora.aimathui.kongzi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AIKZActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AIKZActivity_GeneratedInjector {
  void injectAIKZActivity(AIKZActivity aIKZActivity);
}
