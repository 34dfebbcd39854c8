/*
 * A Hilt base for a right-side dialog fragment that wraps the fragment's context in a component
 * context and injects LiveMoreDialog's fields when it is attached. Both onAttach overloads build
 * the wrapper if none exists and then call inject(). inject() asks the lazily created
 * FragmentComponentManager for the generated component and hands it this instance cast to
 * LiveMoreDialog. getContext and the layout inflater both expose the wrapped context, so views and
 * callers see the component context instead of the raw one. The wrapper, the manager and the
 * injected flag belong to one fragment instance.
 */
package com.alnora.v5baseui.more;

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

public abstract class Hilt_LiveMoreDialog extends BaseRightDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * This is set only when the wrapper is first built, so it stays false until then.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  /**
   * This lock guards the first creation of componentManager; the field is volatile so the unlocked
   * null check sees a fully built manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any wrapper exists, contextFixDisabled is false, so a detached fragment returns null
    // here rather than building a wrapper from a null base context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed through Hilt's fragment factory, so view models created
    // through it can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component-wrapped context, so views inflated through it see
    // that wrapper as their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller under the lock runs createComponentManager,
    // and later calls return the same manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag makes injection happen once per instance, even if both onAttach overloads run for
    // the same attach.
    if (!injected) {
      injected = true;
      ((LiveMoreDialog_GeneratedInjector) generatedComponent()).injectLiveMoreDialog((LiveMoreDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    {
      ContextWrapper wrappedContext = componentContext;
      // If a wrapper already exists, it must belong to this same activity; otherwise the state
      // check fails with the message shown.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
    initComponentContext();
    inject();
  }
}
