/*
 * Ties the application to its root Hilt component. componentManager and generatedComponent hand
 * that component to Hilt's managers, and hiltInternalInject fills MainApplication's fields through
 * MainApplicationInjector.
 */
package com.dranevia;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainApplication (the @HiltAndroidApp form): holds the root component, built on first
 * use from HiltComponents2, and injects MainApplication in onCreate.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The context module wraps this application, so bindings that ask for the application context
   * get this instance.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
      HiltComponents2.builder().applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this)).build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * MainApplication is injected only if its own onCreate calls this one, and its fields are set
   * once that call returns.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns later calls into no-ops, so injection happens at most once.
    if (!injected) {
      injected = true;
      ((MainApplicationInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
