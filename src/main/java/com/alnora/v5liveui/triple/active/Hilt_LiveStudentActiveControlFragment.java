/*
 * Hooks a BaseLiveFragment into Hilt so the student active-control fragment gets its dependencies
 * when it attaches. On attach, initContext wraps the host context in a component-aware
 * ContextWrapper. inject then gets the fragment component through componentManager, which creates
 * it lazily under a lock, and runs the generated injector once. getContext and onGetLayoutInflater
 * hand out that wrapper, so lookups and inflated views go through the component. The context must
 * exist before inject runs.
 */
package com.alnora.v5liveui.triple.active;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_LiveStudentActiveControlFragment<T extends ViewBinding> extends BaseLiveFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContext and kept; getContext returns it in place of the raw host context.
   */
  public ContextWrapper componentContext;

  /**
   * Read at the same moment the wrapper is built; when true, getContext keeps returning the
   * wrapper after the base context is gone.
   */
  public boolean disableGetContext;

  /**
   * Volatile so the unlocked first read in componentManager sees a fully published manager.
   */
  public volatile FragmentComponentManager componentManagerField;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second attach callback from injecting the fragment again.
   */
  public boolean injected = false;

  public Hilt_LiveStudentActiveControlFragment(
      Function1<? super LayoutInflater, ? extends T> viewBindingFactory) {
    super(viewBindingFactory);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Runs first so super.getContext() is non-null when the wrapper is built. With an activity
    // host, the base call may route to onAttach(Activity), and then the guarded calls below do
    // nothing.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper lets views inflated for this fragment resolve the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the null test inside the lock stops two threads from each creating a
    // manager.
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LiveStudentActiveControlFragment_GeneratedInjector) generatedComponent()).injectLiveStudentActiveControlFragment((LiveStudentActiveControlFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext. On first attach it is null and the check passes; a later attach to
    // a different activity makes checkState fail.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
