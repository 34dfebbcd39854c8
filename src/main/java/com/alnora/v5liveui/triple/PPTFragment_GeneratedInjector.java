package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Absent from the tree; written from its users (Hilt_PPTFragment, HiltComponents2).
@OriginatingElement(topLevelClass = PPTFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PPTFragment_GeneratedInjector {
  void injectPPTFragment(PPTFragment instance);
}
