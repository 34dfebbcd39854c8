/*
 * Injects LiveWaitClassFragment through LiveWaitClassFragment_GeneratedInjector when it attaches,
 * after wrapping the host context with FragmentComponentManager. That wrapper is what getContext
 * returns and what the layout inflater and view-model factory build on, so everything the fragment
 * creates resolves against its fragment component. componentManager creates the manager once under
 * componentLock.
 */
package com.alnora.v5liveui.triple;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5live.baseui.BaseLiveFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

/**
 * Base for LiveWaitClassFragment that wires in injection through FragmentComponentManager. T is the
 * view binding built by bindingInflater.
 */
public abstract class Hilt_LiveWaitClassFragment<T extends ViewBinding> extends BaseLiveFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context, created on first need and then reused for later calls.
   */
  public ContextWrapper hiltContext;

  /**
   * Read from FragmentGetContextFix at wrap time; when true, getContext returns the wrapper even
   * while detached.
   */
  public boolean hiltDisabled;

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject, which both onAttach overloads call during one attach; only the first call
   * injects.
   */
  public boolean injected = false;

  public Hilt_LiveWaitClassFragment(Function1<? super LayoutInflater, ? extends T> bindingInflater) {
    super(bindingInflater);
  }

  private void ensureContextInitialized() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached with the fix on, null is returned rather than the kept wrapper.
    if (super.getContext() == null && !hiltDisabled) {
      return null;
    }
    ensureContextInitialized();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextInitialized();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned over a component-aware context so that views inflated for this fragment can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component managing injectors for this Hilt component.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the internal component manager used to handle injectors for fragment classes,
   * creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        // Rechecked under the lock so that two racing callers still create a single manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LiveWaitClassFragment_GeneratedInjector) generatedComponent()).injectLiveWaitClassFragment(UnsafeCasts.<LiveWaitClassFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    // An existing wrapper from an earlier attach must belong to the same activity, or checkState
    // throws IllegalStateException, because ensureContextInitialized would keep the old wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextInitialized();
    inject();
  }
}
