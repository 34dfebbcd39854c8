/*
 * Base PhotoView for WhiteboardView that fills its fields from the view component at the end of
 * each of its three constructors. The component comes from a manager that componentManager()
 * builds lazily and keeps. inject() casts the component to WhiteboardView_GeneratedInjector and
 * passes this view as a WhiteboardView. A flag limits injection to one run per instance.
 */
package com.alnora.v5livecore.ppt;

import android.content.Context;
import android.util.AttributeSet;

import com.alnora.v5livecore.ppt.photoview.PhotoView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WhiteboardView extends PhotoView implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs, then created once and reused.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  public Hilt_WhiteboardView(Context context) {
    super(context);
    // Skipped in layout editor previews, where there is no component to inject from.
    if (!isInEditMode()) {
        inject();
    }
  }

  public Hilt_WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
        inject();
    }
  }

  public Hilt_WhiteboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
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
      // Set before the injector runs, so a nested inject() call returns at once.
      injected = true;
      ((WhiteboardView_GeneratedInjector) generatedComponent()).injectWhiteboardView(((WhiteboardView) UnsafeCasts.unsafeCast(this)));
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
