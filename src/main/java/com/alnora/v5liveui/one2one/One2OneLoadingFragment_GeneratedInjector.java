/*
 * Declares the fragment-component entry point that Hilt_One2OneLoadingFragment casts its component
 * to; its single method fills the injected fields of One2OneLoadingFragment when it attaches.
 */
package com.alnora.v5liveui.one2one;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Original class: One2OneLoadingFragment
@OriginatingElement(
    topLevelClass = One2OneLoadingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface One2OneLoadingFragment_GeneratedInjector {
  void injectOne2OneLoadingFragment(One2OneLoadingFragment one2OneLoadingFragment);
}
