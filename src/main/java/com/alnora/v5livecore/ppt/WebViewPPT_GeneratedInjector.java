/*
 * Entry point installed in the view component: Hilt_WebViewPPT.inject() casts the component to
 * this interface and calls injectWebViewPPT to fill that view's fields.
 */
package com.alnora.v5livecore.ppt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WebViewPPT.class)
@InstallIn(ViewComponent.class)
@GeneratedEntryPoint
public interface WebViewPPT_GeneratedInjector {
  void injectWebViewPPT(WebViewPPT webViewPPT);
}
