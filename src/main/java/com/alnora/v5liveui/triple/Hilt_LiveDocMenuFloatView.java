/*
 * Gives a RelativeLayout-based view dependency injection. Each constructor calls inject unless the
 * view is being shown in a layout editor, and inject reaches the LiveDocMenuFloatView injector
 * through a ViewComponentManager created on first use. The injected flag limits the injector to
 * one call per instance.
 */
package com.alnora.v5liveui.triple;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_LiveDocMenuFloatView extends RelativeLayout implements GeneratedComponentManagerHolder {

  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_LiveDocMenuFloatView(Context context) {
    super(context);
    // isInEditMode is true in layout previews, where injection is skipped, so injected fields stay
    // unset there.
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_LiveDocMenuFloatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_LiveDocMenuFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * This constructor relies on the four-argument RelativeLayout constructor, which exists only
   * from API 21, as the annotation marks.
   */
  @TargetApi(21)
  public Hilt_LiveDocMenuFloatView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Returns the component managing injectors for this Hilt component.
   */
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Returns the internal component manager used to handle injectors for view classes,
   * creating it on first use.
   */
  @Override
  public final ViewComponentManager componentManager() {
    // Unlike the fragment classes, this lazy creation uses no lock or volatile field.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Setting the flag first makes repeated calls to inject do nothing.
      injected = true;
      ((LiveDocMenuFloatView_GeneratedInjector) generatedComponent()).injectLiveDocMenuFloatView(UnsafeCasts.<LiveDocMenuFloatView>unsafeCast(this));
    }
  }
}
