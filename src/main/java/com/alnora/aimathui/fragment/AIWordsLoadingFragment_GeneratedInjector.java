/*
 * Declares the hook through which the fragment component fills in an AIWordsLoadingFragment's
 * injected fields when a fragment base class asks it to.
 */
package com.alnora.aimathui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AIWordsLoadingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AIWordsLoadingFragment_GeneratedInjector {
  void injectAIWordsLoadingFragment(AIWordsLoadingFragment aIWordsLoadingFragment);
}
