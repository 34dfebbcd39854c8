/*
 * Entry point installed in the view component; Hilt_QuestionWebView.inject() casts its component
 * to this type to request field injection of a QuestionWebView.
 */
package com.alnora.aimathui.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = QuestionWebView.class
)
@InstallIn(ViewComponent.class)
public interface QuestionWebView_GeneratedInjector {
  void injectQuestionWebView(QuestionWebView questionWebView);
}
