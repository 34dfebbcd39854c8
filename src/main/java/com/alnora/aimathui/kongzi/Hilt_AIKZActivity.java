/*
 * Makes an AIKZActivity injectable while keeping the view-binding setup of BaseActivity. The
 * constructor registers a listener that injects the activity's fields as soon as a context exists,
 * ahead of subclass code that reads them. A lazily built ActivityComponentManager supplies the
 * component for injection, the ViewModel factory and the SavedStateHandleHolder, which onCreate
 * fetches and onDestroy clears. The ViewModel factory is replaced by one that can build injected
 * ViewModels.
 */
package com.alnora.aimathui.kongzi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AIKZActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * volatile so a manager written under the lock is seen fully built by threads that read it
   * without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null until onCreate, and stays null for good when the application is not a
   * GeneratedComponentManager.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_AIKZActivity(final Function1<? super LayoutInflater, ? extends T> bindingFactory) {
    super(bindingFactory);
    // Registering in the constructor makes sure the listener exists before the context is
    // attached.
    _initHiltInternal();
  }

  // Injects as soon as a context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The injected flag keeps this to one injection even if the listener fires again.
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the application is a GeneratedComponentManager. Otherwise savedStateHandleHolder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
      // extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public ActivityComponentManager createComponentManager() {
    // Public and non-final, so a subclass can supply its own manager; componentManager calls it at
    // most once.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels that are not injected are still built by the base
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Runs the injection only once per instance.
  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested or repeated call returns without injecting
      // twice.
      injected = true;
      ((AIKZActivity_GeneratedInjector) generatedComponent()).injectAIKZActivity((AIKZActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @androidx.annotation.CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the activity is set up before the holder reads its default
    // ViewModel creation extras.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    // super.onDestroy runs first, and only then is the holder cleared.
    super.onDestroy();
    // Null when initSavedStateHandleHolder found no GeneratedComponentManager application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazily created with double-checked locking.
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check inside the lock stops two threads that both saw null from each
          // building a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
