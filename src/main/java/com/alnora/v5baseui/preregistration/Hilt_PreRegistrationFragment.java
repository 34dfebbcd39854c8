/*
 * Base class that adds Hilt injection to a fragment that inflates its layout through a view
 * binding. The first attach creates a cached Hilt context wrapper, then injects the fragment's
 * members once using a lazily created, shared fragment component manager. The wrapped context is
 * returned from getContext and used for layout inflation, and ViewModel creation goes through
 * Hilt's fragment factory.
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
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_PreRegistrationFragment<T extends ViewBinding>
  extends BaseFragment<T>
  implements GeneratedComponentManagerHolder
{
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean disableGetContextFix;
  
  /**
   * The binding inflate function is passed unchanged to BaseFragment, which uses it to build the
   * view binding of type T.
   */
  public Hilt_PreRegistrationFragment(Function1<? super LayoutInflater, ? extends T> inflate)
  {
    super(inflate);
  }
  
  private void initializeContext()
  {
    // Guarded so the wrapper and the fix flag are captured only once, from the first non-null host
    // context seen at attach.
    if (contextWrapper == null)
    {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }
  
  @Override
  public final FragmentComponentManager componentManager()
  {
    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock)
      {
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
      // Marked before injecting, so the second onAttach overload or a re-entrant call never runs
      // the injector twice.
      injected = true;
      ((PreRegistrationFragment_GeneratedInjector)generatedComponent()).injectPreRegistrationFragment((PreRegistrationFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // When detached, null is returned only if the fix is enabled; if the fix is disabled, the
    // cached wrapper from the earlier attach is returned.
    if ((super.getContext() == null) && (!disableGetContextFix)) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Hilt's factory wraps the base factory, so Hilt view models and ordinary ones can both be
    // created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    // The context must be set up before injectIfNeeded, since injection resolves the component
    // through the attached fragment.
    initializeContext();
    injectIfNeeded();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // Cloning the inflater into a Hilt wrapper lets views inflated for this fragment receive
    // fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if the fragment, kept across an activity change, is attached to an activity other
    // than the one its wrapper was built from.
    Preconditions.checkState((wrapper == null) || (FragmentComponentManager.findActivity(wrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }
}
