/*
 * Hilt entry point installed in ViewComponent. Hilt_DebugFloatView casts its view component to
 * this type and calls injectDebugFloatView to set the view's injected members.
 */
package com.alnora.v5liveui.triple.debug;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DebugFloatView.class
)
@InstallIn(ViewComponent.class)
@GeneratedEntryPoint
public interface DebugFloatView_GeneratedInjector {
    void injectDebugFloatView(DebugFloatView view);
}
