/*
 * Hilt entry point on the fragment component; its single method injects a LiveWaitClassFragment's
 * members from that component.
 */
package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Absent from the tree; written from its users (Hilt_LiveWaitClassFragment, HiltComponents2).
@OriginatingElement(topLevelClass = LiveWaitClassFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveWaitClassFragment_GeneratedInjector {
  void injectLiveWaitClassFragment(LiveWaitClassFragment instance);
}
