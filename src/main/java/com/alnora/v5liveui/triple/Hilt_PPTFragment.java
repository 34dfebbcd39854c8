/*
 * Gives PPTFragment its dependency injection. On attach, the host context is wrapped through
 * FragmentComponentManager and the generated component then fills the fragment's fields exactly
 * once. getContext and the layout inflater both hand out that wrapper instead of the raw context.
 * ViewModels come from Hilt's fragment factory, with the default factory as its fallback. The
 * component manager is built on first request and then reused.
 */
package com.alnora.v5liveui.triple;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

/** Absent from the tree; the Hilt base of PPTFragment, in the form of Hilt_LiveMainAreaFragment (injects once, on attach). */
public abstract class Hilt_PPTFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * The wrapper is built once from the host context. It stays null until the first attach, or
   * until the first getContext call while attached.
   */
  private ContextWrapper hiltContext;
  /**
   * This flag is read together with hiltContext. When it is true, getContext keeps returning the
   * wrapper even after the fragment is detached.
   */
  private boolean hiltDisabled;
  private FragmentComponentManager componentManager;
  /**
   * The flag is set before the injector runs. Both onAttach overloads may fire, and the second
   * must not inject again.
   */
  private boolean injected = false;

  public Hilt_PPTFragment(Function1<? super LayoutInflater, ? extends T> bindingInflater) {
    super(bindingInflater);
  }

  /**
   * Only the first call does any work. Both fields keep their first values even if the fragment
   * later attaches to a different context.
   */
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
    // A detached fragment returns null, as a plain Fragment does. The one exception is when the
    // fix flag is disabled.
    if (super.getContext() == null && !hiltDisabled) return null;
    ensureContextInitialized();
    return hiltContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, so that injected members can already reach Hilt's
    // context.
    ensureContextInitialized();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This older overload follows the same order. The injected flag stops a second run when both
    // overloads fire.
    ensureContextInitialized();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper tied to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // There is no lock here. The first caller builds the manager and every later call reuses it.
    if (componentManager == null) componentManager = new FragmentComponentManager(this);
    return componentManager;
  }

  /**
   * The unsafe cast assumes this object is a PPTFragment. generatedComponent is cast to its
   * injector, which then sets PPTFragment's injected fields.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PPTFragment_GeneratedInjector) generatedComponent()).injectPPTFragment(UnsafeCasts.<PPTFragment>unsafeCast(this));
    }
  }
}
