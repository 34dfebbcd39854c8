package com.alnora.v5liveui.triple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Absent from the tree; written from its users (Hilt_LiveDocMenuFloatView, HiltComponents2).
@OriginatingElement(topLevelClass = LiveDocMenuFloatView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface LiveDocMenuFloatView_GeneratedInjector {
  void injectLiveDocMenuFloatView(LiveDocMenuFloatView instance);
}
