/*
 * Declares the view-component entry point that Hilt_CocosWebView casts its component to; its
 * single method fills the injected fields of a CocosWebView.
 */
package com.alnora.v5liveui.one2one;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Original class: CocosWebView
@OriginatingElement(
    topLevelClass = CocosWebView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface CocosWebView_GeneratedInjector {
    void injectCocosWebView(CocosWebView cocosWebView);
}
