/*
 * Entry point installed in the view component: Hilt_PPTLayout.inject() casts the component to this
 * interface and calls injectPPTLayout to fill that view's fields.
 */
package com.alnora.v5livecore.ppt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PPTLayout.class)
@InstallIn(ViewComponent.class)
@GeneratedEntryPoint
public interface PPTLayout_GeneratedInjector {
  void injectPPTLayout(PPTLayout pptLayout);
}
