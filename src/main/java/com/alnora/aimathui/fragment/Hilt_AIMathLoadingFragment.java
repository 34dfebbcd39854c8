/*
 * Adds field injection for AIMathLoadingFragment on top of BaseLoadingFragment, with its own
 * wrapper, flags and injector kept apart from any the parent holds. Either onAttach overload
 * builds a ContextWrapper around the host context and then injects once; getContext and
 * onGetLayoutInflater hand out that wrapper so lookups reach this fragment's component. inject
 * casts this to GeneratedComponentManagerHolder, so the superclass must implement it or the cast
 * fails.
 */
package com.alnora.aimathui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AIMathLoadingFragment extends BaseLoadingFragment {
  public ContextWrapper componentContext2;

  public boolean contextAvailable2;

  public boolean injected2 = false;

  private void initComponentContext() {
    if (componentContext2 == null) {
      componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only together with the wrapper, so it is true only once a wrapper exists; it decides
      // whether getContext keeps returning the wrapper after the host context is gone.
      contextAvailable2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach both are unset, giving null; after detach super.getContext() is null, so the
    // cached wrapper comes back only if contextAvailable2 was set.
    if (super.getContext() == null && !contextAvailable2) {
      return null;
    }
    initComponentContext();
    return componentContext2;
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Runs the injection only once per instance.
  @Override
  public void inject() {
    if (!injected2) {
      // Set before the injector runs, so a second call from the other onAttach overload does
      // nothing.
      injected2 = true;
      ((AIMathLoadingFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAIMathLoadingFragment((AIMathLoadingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext2;
    // A wrapper kept from an earlier attach must point at this same activity; attaching to another
    // one fails the check with this message.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
