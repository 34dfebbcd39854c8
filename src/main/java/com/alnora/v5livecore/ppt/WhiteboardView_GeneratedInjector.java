/*
 * Entry point installed in the view component: Hilt_WhiteboardView.inject() casts the component to
 * this interface and calls injectWhiteboardView to fill that view's fields.
 */
package com.alnora.v5livecore.ppt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WhiteboardView.class)
@InstallIn(ViewComponent.class)
@GeneratedEntryPoint
public interface WhiteboardView_GeneratedInjector {
  void injectWhiteboardView(WhiteboardView view);
}
