/*
 * Base FrameLayout for WebViewPPT that fills the view's fields from the view component as soon as
 * any constructor returns from its super call. inject() gets the component through
 * componentManager(), which builds the manager on first use and keeps it. It then casts the
 * component to WebViewPPT_GeneratedInjector and passes in this view, cast to WebViewPPT. The
 * injected flag turns every later inject() call into a no-op.
 */
package com.alnora.v5livecore.ppt;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebViewPPT extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs, then created once and reused for the life of the
   * view.
   */
  private ViewComponentManager componentManager;
  private boolean injected = false;

  public Hilt_WebViewPPT(Context context) {
    super(context);
    // Layout editor previews have no component to draw from, so injection is skipped there and
    // injected fields stay unset.
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_WebViewPPT(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_WebViewPPT(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  public Hilt_WebViewPPT(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  // false: this view has no fragment bindings
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested inject() call during injection returns at once.
      injected = true;
      ((WebViewPPT_GeneratedInjector) generatedComponent()).injectWebViewPPT(((WebViewPPT) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
