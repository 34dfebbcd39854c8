/*
 * Fragment base that places a dependency component behind the fragment's context. On attach it
 * wraps the host context through FragmentComponentManager and then injects fields once through
 * LoadingFragment_GeneratedInjector. getContext and onGetLayoutInflater both hand out wrapped
 * contexts. The default ViewModel factory comes from DefaultViewModelFactories. The component
 * manager is created lazily under a lock.
 */
package com.alnora.v5baseui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_LoadingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Null until initContext runs; after that the same wrapper is reused for the life of this
   * fragment object.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFlag;



  public volatile FragmentComponentManager componentManagerInstance;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_LoadingFragment(Function1<? super LayoutInflater, ? extends T> inflater) {
    super(inflater);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and contextFlag is still false, so null is
    // returned. Once contextFlag has been set true, the wrapper is returned even when the base
    // context is null.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      // Built only once; later attaches reuse this wrapper, which is why onAttach(Activity)
      // insists on the same activity.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper and injected fields tied
    // to the old one, so this throws instead.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public void injectFragment() {
    // Fragment.onAttach(Context) also calls onAttach(Activity), so both overrides reach this
    // method in one attach; the flag lets only the first call inject.
    if (!injected) {
      injected = true;
      ((LoadingFragment_GeneratedInjector) generatedComponent()).injectLoadingFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see the wrapped context, so they can find the
    // fragment's component too.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile read lets later calls skip the lock, and the second
      // null check stops two threads from each creating a manager.
      if (componentManagerInstance == null) {
        synchronized (lock) {
          if (componentManagerInstance == null) {
            componentManagerInstance = createComponentManager();
          }
        }
      }
      return componentManagerInstance;
  }

  /**
   * Creates the component manager. This can be overridden to return a different component manager
   * if needed.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
