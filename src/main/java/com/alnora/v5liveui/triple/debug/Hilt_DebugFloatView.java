/*
 * Base RelativeLayout for DebugFloatView that injects the view's members through Hilt as soon as
 * the view is constructed. Each constructor calls super and then inject, except in edit mode, so
 * layout previews run without a Hilt component. inject gets the view component from
 * componentManager, which creates it lazily on first use, and casts it to
 * DebugFloatView_GeneratedInjector.
 */
package com.alnora.v5liveui.triple.debug;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugFloatView extends RelativeLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    /**
     * Guards inject so the members are set at most once, even if inject is called again after
     * construction.
     */
    private boolean injected = false;

    public Hilt_DebugFloatView(Context context) {
        super(context);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_DebugFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_DebugFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inject();
        }
    }

    @TargetApi(21)
    public Hilt_DebugFloatView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Created on first call and reused afterwards; unlike the fragment bases, there is no lock
        // around this check.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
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
            // The flag is set before injecting, so a nested call to inject during injection
            // returns at once.
            injected = true;
            ((DebugFloatView_GeneratedInjector) generatedComponent()).injectDebugFloatView((DebugFloatView) UnsafeCasts.unsafeCast(this));
        }
    }
}
