/*
 * Supplies Hilt fragment injection for One2OneLoadingFragment on top of BaseFragment. On attach,
 * the fragment wraps its host context in a Hilt context wrapper and then injects itself once.
 * getContext returns that wrapper, and the layout inflater is cloned with a wrapper around its own
 * context. This lets code and views inside the fragment reach fragment-level bindings. The
 * component manager is built lazily under double-checked locking, and the ViewModel factory is
 * wrapped for Hilt ViewModels.
 */
package com.alnora.v5liveui.one2one;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

/**
 * A generated base class to be used as the superclass of {@link One2OneLoadingFragment}.
 */
public abstract class Hilt_One2OneLoadingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read once from the host context. When true, getContext skips the null check, so once the
   * wrapper exists it is still returned after the fragment's own context is gone.
   */
  public boolean fragmentGetContextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_One2OneLoadingFragment(Function1<? super LayoutInflater, ? extends T> viewBindingInflater) {
    super(viewBindingInflater);
  }

  private void initializeContext() {
    // Builds the wrapper only on the first attach; later calls reuse it. This is why
    // onAttach(Activity) checks that a new activity matches the wrapped one.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return the component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so with the fix enabled this returns null
    // instead of the old wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * @return the component manager, created once under a lock.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
      ((One2OneLoadingFragment_GeneratedInjector) generatedComponent()).injectOne2OneLoadingFragment(UnsafeCasts.<One2OneLoadingFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wraps the context first and then injects, so injected fields are set before any code that
    // follows super.onAttach in a subclass.
    initializeContext();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper around the old one, so
    // this check throws in that case.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment, such as a
    // Hilt-injected view, reach the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
