/*
 * Base class that adds Hilt injection to a right-side dialog fragment. When the fragment attaches,
 * it wraps the host context in a Hilt context wrapper and injects the dialog's members once
 * through a fragment component manager that is created lazily. getContext and onGetLayoutInflater
 * hand out wrapped contexts so that inflated views can resolve Hilt bindings. The default
 * ViewModel factory is replaced with one that can build Hilt view models.
 */
package com.alnora.v5baseui.preregistration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.alnora.v5baseui.widget.BaseRightDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LivePreRegistrationDialog
  extends BaseRightDialogFragment
  implements GeneratedComponentManagerHolder
{
  /**
   * Built at most once by componentManager(); volatile so that a thread which skips the lock still
   * sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to a single run per
   * instance.
   */
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  /**
   * Read from the host context together with the wrapper, and later used by getContext to decide
   * what to return when the fragment is detached.
   */
  public boolean disableGetContextFix;
  
  private void initializeContext()
  {
    // Only the first attach builds the wrapper, so a later attach keeps the original one;
    // onAttach(Activity) checks that the activity has not changed.
    if (this.contextWrapper == null)
    {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final FragmentComponentManager componentManager()
  {
    if (componentManager == null) {
      synchronized (componentManagerLock)
      {
        // Second check under the lock, so two threads racing past the first check still create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  public FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }
  
  public void injectIfNeeded()
  {
    if (!injected)
    {
      // The flag is set before the injector runs, so a re-entrant call during injection does not
      // inject again.
      injected = true;
      ((LivePreRegistrationDialog_GeneratedInjector)generatedComponent()).injectLivePreRegistrationDialog((LivePreRegistrationDialog)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }
  
  @Override
  public Context getContext()
  {
    // A detached fragment returns null like a plain fragment, unless the fix flag read at attach
    // is disabled, in which case the cached wrapper is returned.
    if ((super.getContext() == null) && (!disableGetContextFix)) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    // The wrapper must exist before injection, because injection goes through the component
    // manager tied to this attached fragment.
    initializeContext();
    injectIfNeeded();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // The inflater is cloned with a Hilt wrapper so that views inflated by this dialog can be
    // injected with fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper wrapper = contextWrapper;
    // On first attach the wrapper is null and the check passes; a retained fragment reattached to
    // a different activity fails here.
    Preconditions.checkState((wrapper == null) || (FragmentComponentManager.findActivity(wrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }
}
