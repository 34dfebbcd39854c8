/*
 * Declares the view-component entry point that Hilt_LiveMicStatusView casts its component to in
 * order to inject a LiveMicStatusView.
 */
package com.alnora.v5liveui.triple.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveMicStatusView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface LiveMicStatusView_GeneratedInjector {
  void injectLiveMicStatusView(LiveMicStatusView liveMicStatusView);
}
