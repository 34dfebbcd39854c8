/*
 * Makes a FrameLayout inject its own fields during construction. Each of the four constructors
 * calls the superclass first, then calls inject, unless the view is in layout-editor mode. inject
 * builds the view component manager on first use and casts its component to the BaseVideoPanel
 * entry point, which fills the concrete panel's fields. The injected flag keeps this to once per
 * instance.
 */
package com.alnora.v5liveui.triple.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseVideoPanel extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_BaseVideoPanel(Context context) {
    super(context);
    // Skipped in edit mode, so injected fields such as liveRoom stay null in layout previews.
    if (!isInEditMode()) {
      inject();
    }
  }

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Set first, so a second inject call does nothing even if a subclass calls it again.
      injected = true;
      BaseVideoPanel_GeneratedInjector generatedInjector = ((BaseVideoPanel_GeneratedInjector) generatedComponent());
      BaseVideoPanel _this = ((BaseVideoPanel) UnsafeCasts.unsafeCast(this));
      generatedInjector.injectBaseVideoPanel(_this);
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Built lazily without a lock on the first call, then reused by later calls.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public Hilt_BaseVideoPanel(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_BaseVideoPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * The four-argument FrameLayout constructor exists only from API 21, which is why it carries the
   * TargetApi mark.
   */
  @TargetApi(21)
  public Hilt_BaseVideoPanel(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }
}
