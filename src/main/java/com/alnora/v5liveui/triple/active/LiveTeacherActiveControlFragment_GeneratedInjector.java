/*
 * Hilt entry point that lets the fragment component inject the teacher active-control fragment.
 */
package com.alnora.v5liveui.triple.active;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveTeacherActiveControlFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LiveTeacherActiveControlFragment_GeneratedInjector {
  /**
   * Called once from Hilt_LiveTeacherActiveControlFragment.inject.
   */
  void injectLiveTeacherActiveControlFragment(LiveTeacherActiveControlFragment fragment);
}
