/*
 * Declares the hook through which the fragment component fills in an AIKZLoadingFragment's
 * injected fields, called from Hilt_AIKZLoadingFragment.inject.
 */
package com.alnora.aimathui.kongzi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AIKZLoadingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AIKZLoadingFragment_GeneratedInjector {
  void injectAIKZLoadingFragment(AIKZLoadingFragment aIKZLoadingFragment);
}
