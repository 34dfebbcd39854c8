/*
 * Base view that asks its dependency component to inject fields as soon as any of its four
 * constructors has finished the FrameLayout setup. Injection is skipped in edit mode.
 * componentManager() creates the ViewComponentManager on first use and caches it.
 * generatedComponent() reads the component through that manager. inject() casts the component to
 * QuestionWebView_GeneratedInjector and passes this view to it.
 */
package com.alnora.aimathui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuestionWebView extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call; after that the same manager is returned every
   * time.
   */
  private ViewComponentManager componentManager;
  private boolean injected;

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public Hilt_QuestionWebView(Context context) {
    super(context);
    // isInEditMode() is true in layout previews, where there is no dependency graph to inject
    // from, so each constructor skips inject() there.
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_QuestionWebView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_QuestionWebView(
      Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  public Hilt_QuestionWebView(
      Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    // One-shot guard: the flag is set before injecting, so a later or re-entrant call to inject()
    // returns without injecting a second time.
    if (!injected) {
      injected = true;
      ((QuestionWebView_GeneratedInjector) generatedComponent()).injectQuestionWebView(UnsafeCasts.unsafeCast(this));
    }
  }
}
