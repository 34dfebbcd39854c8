/*
 * Gives CocosWebView, a FrameLayout, field injection from the Hilt view component. Each
 * constructor calls inject right after the superclass constructor, unless the view is in edit
 * mode. inject gets the component through a lazily built ViewComponentManager and passes this view
 * to CocosWebView_GeneratedInjector. A flag makes sure this runs only once.
 */
package com.alnora.v5liveui.one2one;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be used as the superclass of {@link CocosWebView}.
 */
public abstract class Hilt_CocosWebView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  public Hilt_CocosWebView(Context context) {
    super(context);
    // isInEditMode is true when layout preview tooling renders the view. Injection is skipped
    // there, so injected fields such as liveRoom stay unset.
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_CocosWebView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_CocosWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public Hilt_CocosWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * @return the component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the view's component manager without fragment bindings.
   */
  public ViewComponentManager createComponentManager() {
    // The false argument means no fragment bindings are requested, so the view's component is not
    // tied to a hosting fragment's component.
    return new ViewComponentManager(this, false);
  }

  /**
   * @return the component manager, created on first use.
   */
  @Override
  public final ViewComponentManager componentManager() {
    // Built on first use by either generatedComponent or inject, then reused for the view's
    // lifetime.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    // The flag stops a repeated call, for example from a subclass, from injecting and replacing
    // fields a second time.
    if (!injected) {
      injected = true;
      ((CocosWebView_GeneratedInjector) generatedComponent()).injectCocosWebView(UnsafeCasts.<CocosWebView>unsafeCast(this));
    }
  }
}
