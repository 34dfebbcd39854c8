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

  // HiltComponents2 names the live-UI screens, which are not all in the build yet: it is reached by
  // name, and without it the application runs with no component (nothing of the shell injects).
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> {
    try {
      Object builder = Class.forName("com.dranevia.HiltComponents2").getMethod("builder").invoke(null);
      builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
          .invoke(builder, new ApplicationContextModule(Hilt_MainApplication.this));
      return builder.getClass().getMethod("build").invoke(builder);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no Hilt component", e);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      try { Class.forName("com.dranevia.HiltComponents2"); } catch (ClassNotFoundException e) { return; }
      ((MainApplicationInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
