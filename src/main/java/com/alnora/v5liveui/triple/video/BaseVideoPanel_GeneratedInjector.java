/*
 * Declares the view-component entry point that Hilt_BaseVideoPanel casts its component to, so it
 * can inject a BaseVideoPanel's fields.
 */
package com.alnora.v5liveui.triple.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseVideoPanel.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface BaseVideoPanel_GeneratedInjector {
  void injectBaseVideoPanel(BaseVideoPanel baseVideoPanel);
}
