/*
 * Makes an AIKZLoadingFragment injectable while keeping the view-binding setup of BaseFragment. On
 * attach, by either overload, it wraps the host context in a ContextWrapper tied to this fragment
 * and then injects its fields once through a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater return that wrapper so views and lookups reach the fragment's component, and
 * the default ViewModel factory is replaced by one that can build injected ViewModels. Unlike the
 * activity, nothing is injected in the constructor; fields are set only once the fragment is
 * attached.
 */
package com.alnora.aimathui.kongzi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AIKZLoadingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean contextAvailable;

  /**
   * volatile so a manager written under the lock is seen fully built by threads that read it
   * without taking the lock.
   */
  public volatile FragmentComponentManager componentManagerCache;

  public final Object componentManagerLock = new Object();

  /**
   * Instance flag, so a new fragment instance injects again even if an earlier one already did.
   */
  public boolean injected = false;

  public Hilt_AIKZLoadingFragment(Function1<? super LayoutInflater, ? extends T> bindingFactory) {
    // Only forwards the binding factory; injection waits for onAttach, so injected fields are
    // unset before then.
    super(bindingFactory);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only together with the wrapper; it lets getContext keep returning the wrapper after
      // detach when the library flag says the fix is disabled.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager; later calls reuse it, so each fragment has a single
    // component.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and contextAvailable false, so this returns null
    // rather than a wrapper around nothing; after detach the same test picks null or the cached
    // wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels that are not injected are still built by the base
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but swaps in a wrapper around it tied to this
    // fragment, so inflated views can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily created with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          // The second null check inside the lock stops two threads that both saw null from each
          // building a manager.
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  public FragmentComponentManager createComponentManager() {
    // Public and non-final, so a subclass can supply its own manager; componentManager calls it at
    // most once.
    return new FragmentComponentManager(this);
  }

  // Runs the injection only once per instance.
  public void inject() {
    if (!injected) {
      // Set before the injector runs, so the onAttach overloads, which both call this, inject only
      // once.
      injected = true;
      ((AIKZLoadingFragment_GeneratedInjector) generatedComponent()).injectAIKZLoadingFragment((AIKZLoadingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Only passes on the first attach, when no wrapper exists yet, or when the kept wrapper's
    // activity is this one; attaching a retained fragment to a new activity fails here.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
