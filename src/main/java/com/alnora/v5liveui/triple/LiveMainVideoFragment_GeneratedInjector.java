/*
 * This entry point is installed in the fragment component. The fragment's Hilt base casts its
 * component to this type to fill LiveMainVideoFragment's injected fields.
 */
package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Absent from the tree; written from its users (Hilt_LiveMainVideoFragment, HiltComponents2).
@OriginatingElement(topLevelClass = LiveMainVideoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveMainVideoFragment_GeneratedInjector {
  void injectLiveMainVideoFragment(LiveMainVideoFragment instance);
}
